/*
 * Runnable that disables an ad source by setting adTypeDisabled14, then calls startAd again with
 * the same activity and container.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

class Adprofit$SkipMaist implements Runnable
{
    final Adprofit adprofit;
    final Activity activity;
    final ViewGroup container;

    Adprofit$SkipMaist(Adprofit adprofit, Activity activity, ViewGroup container)
    {
        this.adprofit = adprofit;
        this.activity = activity;
        this.container = container;
    }

    public void run()
    {
        // The run only ever sets the flag to true; nothing here clears it again.
        this.adprofit.adTypeDisabled14 = true;
        this.adprofit.startAd(this.activity, this.container);
    }
}
