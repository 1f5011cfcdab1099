/*
 * Restarts ads by calling startAd with a null group. Adprofit$MyDFPInterstitialListener passes it
 * to runOnUiThread after a failed load, so the restart happens on the UI thread.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

class DfpInterstitialRunnable implements Runnable
{
    /**
     * Holds the listener that created this runnable; run does not read it.
     */
    final Adprofit$MyDFPInterstitialListener outer;
    final Adprofit adprofit;
    final Activity activity;
    
    DfpInterstitialRunnable(final Adprofit$MyDFPInterstitialListener outer, final Adprofit adprofit, final Activity activity) {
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
