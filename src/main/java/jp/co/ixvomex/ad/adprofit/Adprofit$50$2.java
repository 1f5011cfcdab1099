package jp.co.ixvomex.ad.adprofit;

import android.content.DialogInterface;

class Adprofit$50$2 implements DialogInterface.OnClickListener {

    final Adprofit$50 outer;

    Adprofit$50$2(Adprofit$50 alert) {
        outer = alert;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        Adprofit.sendEvent("Alert", "Click", outer.negativeLabel);
    }
}
