/*
 * Calls startAd with a null group for the given Adprofit and activity.
 * Adprofit$MyImobileInterstitialListener posts it through runOnUiThread from onFailed, so the
 * restart runs on the UI thread.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

class ImobileInterstitialRunnable implements Runnable
{
    /**
     * Holds the listener that created this runnable; run uses only adprofit and activity.
     */
    final Adprofit$MyImobileInterstitialListener outer;
    final Adprofit adprofit;
    final Activity activity;
    
    ImobileInterstitialRunnable(final Adprofit$MyImobileInterstitialListener outer, final Adprofit adprofit, final Activity activity) {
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
