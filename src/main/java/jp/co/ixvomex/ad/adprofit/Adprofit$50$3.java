package jp.co.ixvomex.ad.adprofit;

import android.content.DialogInterface;

class Adprofit$50$3 implements DialogInterface.OnClickListener
{
    final Adprofit$50 outer;
    final String label;

    Adprofit$50$3(Adprofit$50 alert, String label)
    {
        this.outer = alert;
        this.label = label;
    }

    public void onClick(DialogInterface dialogInterface, int which)
    {
        Adprofit.sendEvent("Alert", "Click", this.label);
    }
}
