/*
 * Handles a full-screen ad through callbacks on a subclass of g, keeping the shared
 * interstitialAds state and adLoaded in step. Ready sets adLoaded. Show sets showing, stamps
 * lastShownTime and runs the show callback. Close and click-complete both clear showing, stamp the
 * time, call updateInterstitial(false), restart ads with a null group and run the dismiss
 * callback, but only close resets adLoaded. A failure clears imobileSpotId, sets adTypeDisabled12
 * and posts a restart through ImobileInterstitialRunnable.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import jp.co.imobile.sdkads.android.b;
import jp.co.imobile.sdkads.android.g;

class Adprofit$MyImobileInterstitialListener extends g {
    WeakReference adprofitRef;
    WeakReference activityRef;

    public Adprofit$MyImobileInterstitialListener(final Adprofit adprofit, final Activity activity) {
        this.adprofitRef = new WeakReference(adprofit);
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void onAdCliclkCompleted() {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        final Activity activity = (Activity)this.activityRef.get();
        if (adprofit == null || activity == null) {
            return;
        }
        adprofit.interstitialAds.showing = false;
        Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
        adprofit.updateInterstitial(false);
        adprofit.startAd(activity, (ViewGroup)null);
        // This path matches onAdCloseCompleted except that adLoaded is left unchanged.
        adprofit.runDismissCallback();
    }

    @Override
    public void onAdCloseCompleted() {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        final Activity activity = (Activity)this.activityRef.get();
        if (adprofit == null || activity == null) {
            return;
        }
        adprofit.interstitialAds.showing = false;
        Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
        // adLoaded is reset on close and becomes true again only when onAdReadyCompleted fires.
        adprofit.adLoaded = false;
        adprofit.updateInterstitial(false);
        adprofit.startAd(activity, (ViewGroup)null);
        adprofit.runDismissCallback();
    }

    @Override
    public void onAdReadyCompleted() {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        if (adprofit == null) {
            return;
        }
        // This needs only Adprofit, so it proceeds even if the activity has been collected.
        adprofit.adLoaded = true;
    }

    @Override
    public void onAdShowCompleted() {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        final Activity activity = (Activity)this.activityRef.get();
        if (adprofit == null || activity == null) {
            return;
        }
        adprofit.interstitialAds.showing = true;
        Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
        adprofit.runShowCallback();
    }

    @Override
    public void onFailed(final b error) {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        final Activity activity = (Activity)this.activityRef.get();
        if (adprofit == null || activity == null) {
            return;
        }
        adprofit.interstitialAds.imobileSpotId = null;
        adprofit.adTypeDisabled12 = true;
        // runOnUiThread runs startAd immediately on the UI thread, or queues it there when called
        // from another thread.
        activity.runOnUiThread((Runnable)new ImobileInterstitialRunnable(this, adprofit, activity));
    }
}
