/*
 * Runnable that passes the activity and Adprofit's stored interstitial spot id to
 * jp.co.imobile.sdkads.android.e.a.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;

class Adprofit$ShowImobileInterstitial implements Runnable {

    final Adprofit adprofit;
    final Activity activity;

    @Override
    public void run() {
        // imobileSpotId is read when run executes, not when the runnable is created.
        jp.co.imobile.sdkads.android.e.a(activity, adprofit.interstitialAds.imobileSpotId);
    }

    Adprofit$ShowImobileInterstitial(Adprofit adprofit, Activity activity) {
        this.adprofit = adprofit;
        this.activity = activity;
    }
}
