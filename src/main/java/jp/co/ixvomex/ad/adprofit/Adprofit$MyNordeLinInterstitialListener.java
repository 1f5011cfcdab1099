/*
 * Plays a full-screen ad on the shared interstitialAds state. When the ad is ready, a pending load
 * that is not yet showing clears loading, and if nordeLinInterstitial exists and reports isReady,
 * the time is stamped, showing is set and the ad is shown. Close clears showing, stamps
 * lastShownTime, calls updateInterstitial(false) and restarts ads with a null group. A play
 * failure destroys and drops nordeLinInterstitial, sets adTypeDisabled44 and posts a restart
 * through NordeLinInterstitialRunnable.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.nordelin.ads.AdListener;
import com.nordelin.ads.ErrorCode;

import java.lang.ref.WeakReference;

class Adprofit$MyNordeLinInterstitialListener implements AdListener {
    WeakReference adprofitRef;
    WeakReference activityRef;

    public Adprofit$MyNordeLinInterstitialListener(final Adprofit adprofit, final Activity activity) {
        this.adprofitRef = new WeakReference(adprofit);
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void onClickAd() {
    }

    @Override
    public void onCloseAd() {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        final Activity activity = (Activity)this.activityRef.get();
        if (adprofit == null || activity == null) {
            return;
        }
        adprofit.interstitialAds.showing = false;
        Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
        adprofit.updateInterstitial(false);
        adprofit.startAd(activity, (ViewGroup)null);
    }

    @Override
    public void onCompletionAd() {
    }

    @Override
    public void onFailedToPlayAd(final ErrorCode errorCode) {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        final Activity activity = (Activity)this.activityRef.get();
        if (adprofit == null || activity == null) {
            return;
        }
        // destroy is called before the field is cleared, so the object is released while it is
        // still reachable.
        adprofit.interstitialAds.nordeLinInterstitial.destroy();
        adprofit.interstitialAds.nordeLinInterstitial = null;
        adprofit.adTypeDisabled44 = true;
        activity.runOnUiThread(new NordeLinInterstitialRunnable(this, adprofit, activity));
    }

    @Override
    public void onMuteAd() {
    }

    @Override
    public void onPlayingAd() {
    }

    @Override
    public void onReadyToPlayAd() {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        final Activity activity = (Activity)this.activityRef.get();
        if (adprofit == null || activity == null) {
            return;
        }
        // loading is cleared before the isReady check, so if the ad is not ready this pending load
        // is not shown from this callback.
        if (adprofit.interstitialAds.loading && !adprofit.interstitialAds.showing) {
            adprofit.interstitialAds.loading = false;
            if (adprofit.interstitialAds.nordeLinInterstitial != null && adprofit.interstitialAds.nordeLinInterstitial.isReady()) {
                Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
                // showing is set before showInterstitial is called, because no playing callback is
                // handled here to set it.
                adprofit.interstitialAds.showing = true;
                adprofit.interstitialAds.nordeLinInterstitial.showInterstitial(activity);
            }
        }
    }

    @Override
    public void onReplayAd() {
    }

    @Override
    public void onUnmuteAd() {
    }
}
