/*
 * Runnable that tries to show an interstitial. If that fails, it passes the stored runnable to
 * retryShow; if it succeeds, it runs Adprofit's show callback.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;

class Adprofit$ShowInterstitialOrRetry implements Runnable
{
    final Adprofit adprofit;
    final Activity activity;
    final Runnable runnable;

    Adprofit$ShowInterstitialOrRetry(Adprofit adprofit, Activity activity, Runnable runnable)
    {
        this.adprofit = adprofit;
        this.activity = activity;
        this.runnable = runnable;
    }

    public void run()
    {
        // The branch depends only on the boolean that showInterstitial returns for this activity.
        if (!this.adprofit.showInterstitial(this.activity, true)) {
			this.adprofit.retryShow(this.activity, this.runnable);
		} else {
			this.adprofit.runShowCallback();
		}

    }
}
