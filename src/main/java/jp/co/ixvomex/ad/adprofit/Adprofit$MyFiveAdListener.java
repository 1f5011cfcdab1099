/*
 * Reports results for an e instance placed in a group. On error it cancels Adprofit's timeout and
 * calls failOverFiveBanner with the activity, group and e instance. On load it cancels the timeout
 * and calls a on the loaded h with the mute flag fixed at construction. attachBanner is not called
 * from this listener. Every reference except mute is weak, so callbacks stop acting once their
 * referents are collected.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.core.e;
import com.ads.core.h;
import com.ads.core.l;
import com.ads.core.AdErrorCode;

import java.lang.ref.WeakReference;

class Adprofit$MyFiveAdListener implements l {
    WeakReference activityRef;
    WeakReference adViewRef;
    WeakReference adprofitRef;
    /**
     * Set once in the constructor and passed unchanged to every load.
     */
    boolean mute;
    WeakReference groupRef;

    public Adprofit$MyFiveAdListener(final Adprofit adprofit, final Activity activity, final ViewGroup group, final e adView, final boolean mute) {
        this.adprofitRef = new WeakReference(adprofit);
        this.activityRef = new WeakReference(activity);
        this.groupRef = new WeakReference(group);
        this.adViewRef = new WeakReference(adView);
        this.mute = mute;
    }

    @Override
    public void onFiveAdClick(final h ad) {
    }

    @Override
    public void onFiveAdClose(final h ad) {
    }

    @Override
    public void onFiveAdError(final h ad, final AdErrorCode errorCode) {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        final Activity activity = (Activity)this.activityRef.get();
        final ViewGroup group = (ViewGroup)this.groupRef.get();
        final e adView = (e)this.adViewRef.get();
        // The fail-over needs all four referents, so if any has been collected the error is
        // dropped.
        if (adprofit == null || activity == null || group == null || adView == null) {
            return;
        }
        adprofit.cancelTimeout();
        adprofit.failOverFiveBanner(activity, group, adView);
    }

    @Override
    public void onFiveAdLoad(final h ad) {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        // Only Adprofit is checked here, so a load is still handled after the activity, group or e
        // instance has been collected.
        if (adprofit == null) {
            return;
        }
        adprofit.cancelTimeout();
        ad.a(this.mute);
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
    }

    @Override
    public void onFiveAdViewThrough(final h ad) {
    }
}
