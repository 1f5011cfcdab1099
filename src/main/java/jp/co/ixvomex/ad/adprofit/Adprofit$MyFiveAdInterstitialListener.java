/*
 * Drives a full-screen ad of type h, sharing the interstitialAds state with the other interstitial
 * listeners. A load is acted on only when it comes from the current fiveInterstitial while a load
 * is pending and nothing is showing. Start sets showing, stamps lastShownTime and runs the show
 * callback. Close clears showing, stamps the time, calls updateInterstitial(false), restarts ads
 * and runs the dismiss callback. An error drops fiveInterstitial, sets adTypeDisabled68 and posts
 * a restart through FiveAdInterstitialRunnable.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.core.h;
import com.ads.core.l;
import com.ads.core.AdErrorCode;
import com.ads.core.AdState;

import java.lang.ref.WeakReference;

class Adprofit$MyFiveAdInterstitialListener implements l {
    WeakReference adprofitRef;
    WeakReference activityRef;

    public Adprofit$MyFiveAdInterstitialListener(final Adprofit adprofit, final Activity activity) {
        this.adprofitRef = new WeakReference(adprofit);
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void onFiveAdClick(final h ad) {
    }

    @Override
    public void onFiveAdClose(final h ad) {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        final Activity activity = (Activity)this.activityRef.get();
        if (adprofit == null || activity == null) {
            return;
        }
        adprofit.interstitialAds.showing = false;
        Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
        adprofit.updateInterstitial(false);
        // startAd is called before runDismissCallback, so the next ad request is already under way
        // when the dismiss callback runs.
        adprofit.startAd(activity, (ViewGroup)null);
        adprofit.runDismissCallback();
    }

    @Override
    public void onFiveAdError(final h ad, final AdErrorCode errorCode) {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        final Activity activity = (Activity)this.activityRef.get();
        if (adprofit == null || activity == null) {
            return;
        }
        adprofit.interstitialAds.fiveInterstitial = null;
        adprofit.adTypeDisabled68 = true;
        // The restart goes through runOnUiThread, so startAd runs on the UI thread whichever
        // thread reported the error.
        activity.runOnUiThread(new FiveAdInterstitialRunnable(this, adprofit, activity));
    }

    @Override
    public void onFiveAdLoad(final h ad) {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        // Loads from any object other than the current fiveInterstitial are ignored. For example,
        // after onFiveAdError sets fiveInterstitial to null, a late load from the old ad fails
        // this identity check and returns.
        if (adprofit == null || ad != adprofit.interstitialAds.fiveInterstitial) {
            return;
        }
        if (adprofit.interstitialAds.loading && !adprofit.interstitialAds.showing) {
            adprofit.interstitialAds.loading = false;
            final long currentTimeMillis = System.currentTimeMillis();
            if (adprofit.interstitialAds.fiveInterstitial != null) {
                Adprofit.InterstitialAds.lastShownTime = currentTimeMillis;
                // loading is already cleared at this point, so if a() does not report
                // AdState.LOADED, c() is not called and this load is not acted on again here.
                if (adprofit.interstitialAds.fiveInterstitial.a() == AdState.LOADED) {
                    adprofit.interstitialAds.fiveInterstitial.c();
                }
            }
        }
    }

    @Override
    public void onFiveAdPause(final h ad) {
    }

    @Override
    public void onFiveAdReplay(final h ad) {
    }

    @Override
    public void onFiveAdResume(final h ad) {
    }

    @Override
    public void onFiveAdStart(final h ad) {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        if (adprofit == null) {
            return;
        }
        Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
        adprofit.interstitialAds.showing = true;
        adprofit.runShowCallback();
    }

    @Override
    public void onFiveAdViewThrough(final h ad) {
    }
}
