/*
 * Calls startAd with a null group for the given Adprofit and activity.
 * Adprofit$MyFiveAdInterstitialListener posts it through runOnUiThread after an error, so the call
 * happens on the UI thread.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

class FiveAdInterstitialRunnable implements Runnable
{
    /**
     * Holds the listener that posted this runnable; run uses only adprofit and activity.
     */
    final Adprofit$MyFiveAdInterstitialListener outer;
    final Adprofit adprofit;
    final Activity activity;
    
    FiveAdInterstitialRunnable(final Adprofit$MyFiveAdInterstitialListener outer, final Adprofit adprofit, final Activity activity) {
        super();
        this.outer = outer;
        this.adprofit = adprofit;
        this.activity = activity;
    }
    
    @Override
    public void run() {
        this.adprofit.startAd(this.activity, (ViewGroup)null);
    }
}
