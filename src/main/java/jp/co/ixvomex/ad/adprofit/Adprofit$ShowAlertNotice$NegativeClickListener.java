/*
 * Click listener for the alert's negative button. It only logs an Alert Click event labelled with
 * the negative text; the dialog button closes the dialog itself.
 */
package jp.co.ixvomex.ad.adprofit;

import android.content.DialogInterface;

class Adprofit$ShowAlertNotice$NegativeClickListener implements DialogInterface.OnClickListener {

    final Adprofit$ShowAlertNotice outer;

    Adprofit$ShowAlertNotice$NegativeClickListener(Adprofit$ShowAlertNotice alert) {
        outer = alert;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        Adprofit.sendEvent("Alert", "Click", outer.negativeLabel);
    }
}
