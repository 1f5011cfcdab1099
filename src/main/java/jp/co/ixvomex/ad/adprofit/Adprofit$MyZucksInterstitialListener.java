/*
 * Translates integer status codes received through onReceiveAdInfo into Adprofit interstitial
 * state changes. Status 0 marks the ad as showing and runs the show callback. Statuses 1 and 2
 * mark it closed, run the dismiss callback, refresh the interstitial and post a reload to the UI
 * thread. Statuses 3 to 8 and 100 drop directAd, set adTypeDisabled56 and post a failure
 * follow-up.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;

import java.lang.ref.WeakReference;

import jp.co.dorlero.android.fluct.jar.b_2;

class Adprofit$MyZucksInterstitialListener implements b_2 {
    WeakReference adprofitRef;
    WeakReference activityRef;

    public Adprofit$MyZucksInterstitialListener(Adprofit adprofit, Activity activity) {
        this.adprofitRef = new WeakReference(adprofit);
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void onReceiveAdInfo(int status) {
        Adprofit adprofit = (Adprofit) this.adprofitRef.get();
        Activity activity = (Activity) this.activityRef.get();
        if (adprofit != null && activity != null) {
            // The failure branch is the only one that leaves the static lastShownTime alone. For
            // example, status 5 clears directAd without touching the timestamp, while status 9 or
            // 42 hits default and is ignored. Any status is ignored when Adprofit or the Activity
            // has been collected.
            switch (status) {
                case 0:
                    adprofit.interstitialAds.showing = true;
                    Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
                    adprofit.runShowCallback();
                    break;
                case 1:
                case 2:
                    adprofit.interstitialAds.showing = false;
                    Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
                    adprofit.runDismissCallback();
                    adprofit.updateInterstitial(false);
                    activity.runOnUiThread(new Adprofit$MyZucksInterstitialListener$LoadNextAfterClose(this, adprofit, activity));
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 100:
                    adprofit.interstitialAds.directAd = null;
                    adprofit.adTypeDisabled56 = true;
                    activity.runOnUiThread(new Adprofit$MyZucksInterstitialListener$LoadNextAfterFailure(this, adprofit, activity));
                    break;
                default:
                    break;
            }
        }
    }
}
