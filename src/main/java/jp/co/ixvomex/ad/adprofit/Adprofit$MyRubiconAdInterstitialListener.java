/*
 * Handles interstitial events by updating the interstitialAds state on Adprofit and the static
 * lastShownTime, then showing, reporting or reloading. Adprofit and the Activity are held weakly,
 * and each callback first resolves them and stops if one was collected; onDisplayAd checks only
 * Adprofit. A failure clears offerwallAd, sets adTypeDisabled69 and queues the next load on the UI
 * thread. A dismissal clears showing, runs the dismiss callback, refreshes the interstitial and
 * restarts ads.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;

import java.lang.ref.WeakReference;

class Adprofit$MyRubiconAdInterstitialListener implements Adprofit$AdprofitRFMInterstitial$AdprofitRFMInterstitialAdListener {
    WeakReference adprofitRef;
    WeakReference activityRef;

    public Adprofit$MyRubiconAdInterstitialListener(Adprofit adprofit, Activity activity) {
        this.adprofitRef = new WeakReference(adprofit);
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void onAdReceived() {
        Adprofit adprofit = (Adprofit) this.adprofitRef.get();
        Activity activity = (Activity) this.activityRef.get();
        // Shows only while a load is pending and nothing is on screen. loading is cleared first,
        // so a repeated onAdReceived fails this test and cannot show a second time.
        if((adprofit != null) && (activity != null) && ((adprofit.interstitialAds.loading) && (!adprofit.interstitialAds.showing))) {
            adprofit.interstitialAds.loading = false;
            long currentTimeMillis = System.currentTimeMillis();
            if(adprofit.interstitialAds.offerwallAd != null) {
                Adprofit.InterstitialAds.lastShownTime = currentTimeMillis;
                adprofit.interstitialAds.offerwallAd.show(activity);
            }
        }
    }

    @Override
    public void onDisplayAd() {
        Adprofit adprofit = (Adprofit) this.adprofitRef.get();
        if(adprofit != null) {
            Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
            adprofit.interstitialAds.showing = true;
            adprofit.runShowCallback();
        }
    }

    @Override
    public void onAdFailed() {
        Adprofit adprofit = (Adprofit) this.adprofitRef.get();
        Activity activity = (Activity) this.activityRef.get();
        if((adprofit != null) && (activity != null)) {
            adprofit.interstitialAds.offerwallAd = null;
            adprofit.adTypeDisabled69 = true;
            // Posted through runOnUiThread so the follow-up load runs on the main thread rather
            // than on whatever thread delivered the failure.
            activity.runOnUiThread(new Adprofit$MyRubiconAdInterstitialListener$LoadNextAfterFailure(this, adprofit, activity));
        }
    }

    @Override
    public void onAdDismissed() {
        Adprofit adprofit = (Adprofit) this.adprofitRef.get();
        Activity activity = (Activity) this.activityRef.get();
        if((adprofit != null) && (activity != null)) {
            adprofit.interstitialAds.showing = false;
            Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
            adprofit.runDismissCallback();
            adprofit.updateInterstitial(false);
            adprofit.startAd(activity, null);
        }
    }
}
