/*
 * Runnable that sets interstitialAds.loading from forceShow and then calls startAd with no
 * container. Because the only constructor sets forceShow to true, loading is always true before
 * startAd.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;

class Adprofit$LoadAndShowInterstitial implements Runnable {

    final Adprofit adprofit;
    final Activity activity;
    final boolean forceShow;

    @Override
    public void run() {
        adprofit.interstitialAds.loading = forceShow;
        adprofit.startAd(activity, null);
    }

    Adprofit$LoadAndShowInterstitial(Adprofit adprofit, Activity activity) {
        this.adprofit = adprofit;
        this.activity = activity;
        this.forceShow = true;
    }
}
