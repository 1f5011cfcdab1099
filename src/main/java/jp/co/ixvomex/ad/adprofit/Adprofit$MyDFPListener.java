/*
 * Passes load results for a PublisherAdView banner back to Adprofit. A loaded ad stops the
 * listener and is attached to the target group. A failed load is handed to onDfpFailed with the
 * activity, group and view. Both handled callbacks cancel Adprofit's pending timeout first, and
 * both return quietly if any weakly held referent has been collected.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.lang.ref.WeakReference;

class Adprofit$MyDFPListener extends AdListener {
    /**
     * These are weak references, so the view holding this listener does not pin the activity,
     * group or Adprofit in memory.
     */
    WeakReference activityRef;
    WeakReference adprofitRef;
    WeakReference groupRef;
    WeakReference viewRef;

    public Adprofit$MyDFPListener(final Adprofit adprofit, final Activity activity, final ViewGroup group, final PublisherAdView publisherAdView) {
        this.adprofitRef = new WeakReference(adprofit);
        this.activityRef = new WeakReference(activity);
        this.groupRef = new WeakReference(group);
        this.viewRef = new WeakReference(publisherAdView);
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(final int n) {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        final Activity activity = (Activity)this.activityRef.get();
        final ViewGroup group = (ViewGroup)this.groupRef.get();
        final PublisherAdView publisherAdView = (PublisherAdView)this.viewRef.get();
        // The failure is ignored unless all four referents remain, because onDfpFailed needs each
        // of them.
        if (adprofit == null || activity == null || group == null || publisherAdView == null) {
            return;
        }
        adprofit.cancelTimeout();
        adprofit.onDfpFailed(activity, group, publisherAdView);
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        final Activity activity = (Activity)this.activityRef.get();
        final ViewGroup group = (ViewGroup)this.groupRef.get();
        final PublisherAdView publisherAdView = (PublisherAdView)this.viewRef.get();
        if (adprofit == null || activity == null || group == null || publisherAdView == null) {
            return;
        }
        adprofit.cancelTimeout();
        // Setting the listener to null before attaching stops later callbacks from this view from
        // reaching Adprofit.
        publisherAdView.setAdListener((AdListener)null);
        adprofit.attachBanner(group, publisherAdView, activity);
    }

    @Override
    public void onAdOpened() {
    }
}
