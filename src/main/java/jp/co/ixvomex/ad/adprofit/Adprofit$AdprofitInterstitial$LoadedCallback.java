/*
 * Handles load results for one interstitial. On success it stores the loaded view and, if autoShow
 * is set, opens the ad and refreshes the banner. On failure it sets adTypeDisabled23 on Adprofit
 * and restarts ad selection through startAd.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

class Adprofit$AdprofitInterstitial$LoadedCallback {
    /**
     * Weak, so a pending load does not keep the interstitial alive; each handler does nothing once
     * it has been collected.
     */
    private WeakReference interstitialRef;

    public Adprofit$AdprofitInterstitial$LoadedCallback(Adprofit$AdprofitInterstitial adprofitinterstitial) {
        interstitialRef = new WeakReference(adprofitinterstitial);
    }

    protected final void onAdViewLoaded(View view) {
        Adprofit$AdprofitInterstitial adprofitinterstitial = (Adprofit$AdprofitInterstitial) interstitialRef.get();
        if (adprofitinterstitial != null) {
            adprofitinterstitial.adView = view;
            adprofitinterstitial.adType = 23;
            // Without autoShow the view just waits for a later show call, and isReady already
            // reports true because adView is set.
            if (adprofitinterstitial.autoShow) {
                Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
                Adprofit$AdprofitInterstitial.show(adprofitinterstitial);
                Adprofit adprofit = (Adprofit) adprofitinterstitial.adprofitRef.get();
                Activity activity = (Activity) adprofitinterstitial.activityRef.get();
                // Either reference may have been cleared by now, and both are needed before
                // updateInterstitial(false) and showBanner run.
                if (adprofit != null && activity != null) {
                    adprofit.updateInterstitial(false);
                    adprofit.showBanner(activity, (ViewGroup) null);
                }
            }
        }
    }

    protected final void onLoadFailed() {
        Adprofit$AdprofitInterstitial adprofitinterstitial = (Adprofit$AdprofitInterstitial) interstitialRef.get();
        if (adprofitinterstitial != null) {
            Adprofit adprofit = (Adprofit) adprofitinterstitial.adprofitRef.get();
            Activity activity = (Activity) adprofitinterstitial.activityRef.get();
            if (adprofit != null && activity != null) {
                adprofit.adTypeDisabled23 = true;
                adprofit.startAd(activity, null);
            }
        }
    }
}
