/*
 * Click listener for a one-button alert that logs an Alert Click event with whichever label the
 * button was given.
 */
package jp.co.ixvomex.ad.adprofit;

import android.content.DialogInterface;

class Adprofit$ShowAlertNotice$SingleButtonClickListener implements DialogInterface.OnClickListener
{
    final Adprofit$ShowAlertNotice outer;
    /**
     * The label is stored separately because the single button may show either the positive or the
     * negative text.
     */
    final String label;

    Adprofit$ShowAlertNotice$SingleButtonClickListener(Adprofit$ShowAlertNotice alert, String label)
    {
        this.outer = alert;
        this.label = label;
    }

    public void onClick(DialogInterface dialogInterface, int which)
    {
        Adprofit.sendEvent("Alert", "Click", this.label);
    }
}
