/*
 * Click listener for the positive button of a two-button alert. It logs the click with the
 * positive label, then opens positiveUrl in a VIEW intent from the notice's activity.
 */
package jp.co.ixvomex.ad.adprofit;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class Adprofit$ShowAlertNotice$OpenUrlClickListener implements DialogInterface.OnClickListener {

    final Adprofit$ShowAlertNotice outer;

    Adprofit$ShowAlertNotice$OpenUrlClickListener(Adprofit$ShowAlertNotice alert) {
        outer = alert;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        // The event is sent before startActivity, so the click is logged even if the launch then
        // fails.
        Adprofit.sendEvent("Alert", "Click", outer.positiveLabel);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(outer.positiveUrl));
        outer.activity.startActivity(intent);
    }
}
