package jp.co.ixvomex.ad.adprofit;

import android.content.DialogInterface;

class Adprofit$50$4 implements DialogInterface.OnShowListener
{
    final Adprofit$50 outer;

    Adprofit$50$4(Adprofit$50 alert)
    {
        this.outer = alert;
    }

    public void onShow(DialogInterface dialogInterface)
    {
        Adprofit.sendEvent("Alert", "Imp", "" + this.outer.slotId);
    }
}
