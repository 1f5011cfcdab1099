package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.core.h;
import com.ads.core.l;
import com.ads.core.n;
import com.ads.core.o;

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
        Adprofit$InterstitialAds.lastShownTime = System.currentTimeMillis();
        Adprofit.access$14800(adprofit);
        adprofit.startAd(activity, (ViewGroup)null);
        adprofit.handleAdEnd();
    }

    @Override
    public void onFiveAdError(final h ad, final n errorCode) {
        new StringBuilder("MyFiveAdInterstitialListener onFiveAdError error=").append(errorCode);
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        final Activity activity = (Activity)this.activityRef.get();
        if (adprofit == null || activity == null) {
            return;
        }
        adprofit.interstitialAds.fiveInterstitial = null;
        Adprofit.access$11200(adprofit);
        activity.runOnUiThread(new FiveAdInterstitialRunnable(this, adprofit, activity));
    }

    @Override
    public void onFiveAdLoad(final h ad) {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        if (adprofit == null || ad != adprofit.interstitialAds.fiveInterstitial) {
            return;
        }
        if (adprofit.interstitialAds.pendingShow && !adprofit.interstitialAds.showing) {
            adprofit.interstitialAds.pendingShow = false;
            final long currentTimeMillis = System.currentTimeMillis();
            if (adprofit.interstitialAds.fiveInterstitial != null) {
                Adprofit$InterstitialAds.lastShownTime = currentTimeMillis;
                if (adprofit.interstitialAds.fiveInterstitial.a() == o.LOADED) {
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
        Adprofit$InterstitialAds.lastShownTime = System.currentTimeMillis();
        adprofit.interstitialAds.showing = true;
        adprofit.handleAdStart();
    }

    @Override
    public void onFiveAdViewThrough(final h ad) {
    }
}
