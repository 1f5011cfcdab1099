/*
 * Show listener that logs an Alert Imp event when the dialog appears, using the notice's slot id
 * as the label.
 */
package jp.co.ixvomex.ad.adprofit;

import android.content.DialogInterface;

class Adprofit$ShowAlertNotice$ImpressionShowListener implements DialogInterface.OnShowListener
{
    final Adprofit$ShowAlertNotice outer;

    Adprofit$ShowAlertNotice$ImpressionShowListener(Adprofit$ShowAlertNotice alert)
    {
        this.outer = alert;
    }

    public void onShow(DialogInterface dialogInterface)
    {
        // Concatenating with an empty string turns the int slotId into the label text.
        Adprofit.sendEvent("Alert", "Imp", "" + this.outer.slotId);
    }
}
