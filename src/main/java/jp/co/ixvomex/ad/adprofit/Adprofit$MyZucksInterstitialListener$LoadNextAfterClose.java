/*
 * Runnable that, when run, asks the shared Adprofit instance to start its next ad for the stored
 * activity.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;

class Adprofit$MyZucksInterstitialListener$LoadNextAfterClose implements Runnable {
    final Adprofit$MyZucksInterstitialListener listener;
    final Adprofit adprofit;
    final Activity activity;

    Adprofit$MyZucksInterstitialListener$LoadNextAfterClose(Adprofit$MyZucksInterstitialListener listener, Adprofit adprofit, Activity activity) {
        this.listener = listener;
        this.adprofit = adprofit;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The container argument is null here, unlike the banner failover runnables, which pass
        // their view group.
        this.adprofit.startAd(this.activity, null);
    }
}
