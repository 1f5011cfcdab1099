/*
 * Runnable that calls startAd with the given activity and no container, leaving
 * interstitialAds.loading unchanged.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;

class Adprofit$LoadNextInterstitial implements Runnable
{
    final Adprofit adprofit;
    final Activity activity;

    Adprofit$LoadNextInterstitial(Adprofit adprofit, Activity activity)
    {
        this.adprofit = adprofit;
        this.activity = activity;
    }

    public void run()
    {
        this.adprofit.startAd(this.activity, null);
    }
}
