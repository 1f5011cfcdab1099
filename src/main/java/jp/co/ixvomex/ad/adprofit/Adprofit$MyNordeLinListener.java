/*
 * Handles a banner shown through bannerAds.nordeLinManager, using two groups: groupRef is the
 * target group and group1Ref is the container the ad is drawn into. When the ad is ready, the
 * timeout is cancelled, and if the manager is still set, the ad is shown into the container and
 * the container is attached to the target group. A play failure cancels the timeout and calls
 * showFallbackBanner with both groups. Callbacks return without acting once any weakly held
 * referent is gone.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.nordelin.ads.AdListener;
import com.nordelin.ads.ErrorCode;

import java.lang.ref.WeakReference;

class Adprofit$MyNordeLinListener implements AdListener {
    WeakReference activityRef;
    WeakReference adprofitRef;
    /**
     * group1Ref holds the second constructor group, the container passed to showAd and
     * attachBanner.
     */
    WeakReference group1Ref;
    WeakReference groupRef;

    public Adprofit$MyNordeLinListener(final Adprofit adprofit, final Activity activity, final ViewGroup group, final ViewGroup group2) {
        this.adprofitRef = new WeakReference(adprofit);
        this.activityRef = new WeakReference(activity);
        this.groupRef = new WeakReference(group);
        this.group1Ref = new WeakReference(group2);
    }

    @Override
    public void onClickAd() {
    }

    @Override
    public void onCloseAd() {
    }

    @Override
    public void onCompletionAd() {
    }

    @Override
    public void onFailedToPlayAd(final ErrorCode errorCode) {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        final Activity activity = (Activity)this.activityRef.get();
        final ViewGroup group = (ViewGroup)this.groupRef.get();
        final ViewGroup group2 = (ViewGroup)this.group1Ref.get();
        // showFallbackBanner takes both groups, so the failure is dropped if either has been
        // collected.
        if (adprofit == null || activity == null || group == null || group2 == null) {
            return;
        }
        adprofit.cancelTimeout();
        adprofit.showFallbackBanner(activity, group, group2);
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
        final ViewGroup group = (ViewGroup)this.groupRef.get();
        final ViewGroup group2 = (ViewGroup)this.group1Ref.get();
        if (adprofit == null || activity == null || group == null || group2 == null) {
            return;
        }
        adprofit.cancelTimeout();
        // If nordeLinManager is null, the timeout is still cancelled but nothing is shown or
        // attached.
        if (adprofit.bannerAds.nordeLinManager != null) {
            adprofit.bannerAds.nordeLinManager.showAd(group2);
            adprofit.attachBanner(group, group2, activity);
        }
    }

    @Override
    public void onReplayAd() {
    }

    @Override
    public void onUnmuteAd() {
    }
}
