/*
 * Runnable that disables one ad source through adTypeDisabled13 and then reruns startAd with the
 * same activity and container.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

class Adprofit$SkipMicroAd implements Runnable
{
    final Adprofit adprofit;
    final Activity activity;
    final ViewGroup container;

    Adprofit$SkipMicroAd(Adprofit adprofit, Activity activity, ViewGroup container)
    {
        this.adprofit = adprofit;
        this.activity = activity;
        this.container = container;
    }

    public void run()
    {
        // This is a one-way switch: the run sets the flag true and never resets it.
        this.adprofit.adTypeDisabled13 = true;
        this.adprofit.startAd(this.activity, this.container);
    }
}
