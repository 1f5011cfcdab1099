/*
 * Tracks the life cycle of a full-screen ad through the shared Adprofit.interstitialAds state. A
 * load shows the ad only while a load is pending and nothing is showing. Opening sets showing, and
 * closing clears it, calls updateInterstitial(false) and restarts ads via startAd with a null
 * group. Opening and closing both stamp lastShownTime. A load failure drops dfpInterstitial, sets
 * adTypeDisabled21 and posts a restart through DfpInterstitialRunnable.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

import java.lang.ref.WeakReference;

class Adprofit$MyDFPInterstitialListener extends AdListener {
    WeakReference adprofitRef;
    WeakReference activityRef;

    public Adprofit$MyDFPInterstitialListener(final Adprofit adprofit, final Activity activity) {
        this.adprofitRef = new WeakReference(adprofit);
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void onAdClosed() {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        final Activity activity = (Activity)this.activityRef.get();
        if (adprofit == null || activity == null) {
            return;
        }
        adprofit.interstitialAds.showing = false;
        // lastShownTime is read through the class, so it is static and one close time is shared by
        // every Adprofit instance.
        Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
        adprofit.updateInterstitial(false);
        adprofit.startAd(activity, (ViewGroup)null);
    }

    @Override
    public void onAdFailedToLoad(final int n) {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        final Activity activity = (Activity)this.activityRef.get();
        if (adprofit == null || activity == null) {
            return;
        }
        adprofit.interstitialAds.dfpInterstitial = null;
        adprofit.adTypeDisabled21 = true;
        // runOnUiThread runs startAd at once when already on the UI thread, and otherwise queues
        // it there.
        activity.runOnUiThread(new DfpInterstitialRunnable(this, adprofit, activity));
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        if (adprofit == null) {
            return;
        }
        // Clearing loading before showing means a repeated onAdLoaded for the same request skips
        // the show. The showing check keeps a second ad from being shown over an open one.
        if (adprofit.interstitialAds.loading && !adprofit.interstitialAds.showing) {
            adprofit.interstitialAds.loading = false;
            final long currentTimeMillis = System.currentTimeMillis();
            if (adprofit.interstitialAds.dfpInterstitial != null) {
                // The time is stamped when show is requested, and onAdOpened stamps it again once
                // the ad is actually open.
                Adprofit.InterstitialAds.lastShownTime = currentTimeMillis;
                adprofit.interstitialAds.dfpInterstitial.show();
            }
        }
    }

    @Override
    public void onAdOpened() {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        if (adprofit == null) {
            return;
        }
        adprofit.interstitialAds.showing = true;
        Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
    }
}
