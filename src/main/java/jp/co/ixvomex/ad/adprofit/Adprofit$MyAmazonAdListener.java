/*
 * Passes load results for an AdLayout banner back to Adprofit. On success it stops the listener
 * and has Adprofit attach the layout to the target group. On failure it calls
 * failOverAmazonBanner. Both handled callbacks cancel Adprofit's pending timeout before acting,
 * and both do nothing once any referent has been collected.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;

import java.lang.ref.WeakReference;

class Adprofit$MyAmazonAdListener implements AdListener {
    /**
     * These are weak references, so the ad view can keep this listener without also keeping
     * Adprofit, the activity or its views alive.
     */
    WeakReference adprofitRef;
    WeakReference activityRef;
    WeakReference groupRef;
    WeakReference layoutRef;

    public Adprofit$MyAmazonAdListener(final Adprofit adprofit, final Activity activity, final ViewGroup group, final AdLayout amazonAdView) {
        this.adprofitRef = new WeakReference(adprofit);
        this.activityRef = new WeakReference(activity);
        this.groupRef = new WeakReference(group);
        this.layoutRef = new WeakReference(amazonAdView);
    }

    @Override
    public void onAdCollapsed(final Ad ad) {
    }

    @Override
    public void onAdExpanded(final Ad ad) {
    }

    @Override
    public void onAdFailedToLoad(final Ad ad, final AdError adError) {
        final Adprofit adprofit = (Adprofit)adprofitRef.get();
        final Activity activity = (Activity)activityRef.get();
        final ViewGroup group = (ViewGroup)groupRef.get();
        final AdLayout adView = (AdLayout)layoutRef.get();
        // A collected referent means the screen or controller is gone, so the failure is dropped
        // instead of failing over.
        if (adprofit == null || activity == null || group == null || adView == null) {
            return;
        }
        adprofit.cancelTimeout();
        adprofit.failOverAmazonBanner(activity, group, adView);
    }

    @Override
    public void onAdDismissed(final Ad ad) {
    }

    @Override
    public void onAdLoaded(final Ad ad, final AdProperties adProperties) {
        final Adprofit adprofit = (Adprofit)adprofitRef.get();
        final Activity activity = (Activity)activityRef.get();
        final ViewGroup group = (ViewGroup)groupRef.get();
        final AdLayout adView = (AdLayout)layoutRef.get();
        if (adprofit == null || activity == null || group == null || adView == null) {
            return;
        }
        adprofit.cancelTimeout();
        // The listener is removed before attaching, so later callbacks from this layout, such as a
        // failure, no longer reach Adprofit.
        adView.setListener(null);
        adprofit.attachBanner(group, adView, activity);
    }
}
