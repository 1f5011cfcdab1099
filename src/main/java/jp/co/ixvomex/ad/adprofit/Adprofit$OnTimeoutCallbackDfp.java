/*
 * Timeout for a PublisherAdView banner: when it runs, it reports the load as failed through
 * onDfpFailed, passing the activity, host group and view that were captured weakly at
 * construction.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.lang.ref.WeakReference;

class Adprofit$OnTimeoutCallbackDfp implements Runnable {
    WeakReference adprofitRef;
    WeakReference activityRef;
    WeakReference groupRef;
    WeakReference viewRef;

    public Adprofit$OnTimeoutCallbackDfp(Adprofit adprofit, Activity activity, ViewGroup group, PublisherAdView view) {
        this.adprofitRef = new WeakReference(adprofit);
        this.activityRef = new WeakReference(activity);
        this.groupRef = new WeakReference(group);
        this.viewRef = new WeakReference(view);
    }

    @Override
    public void run() {
        Adprofit adprofit = (Adprofit) this.adprofitRef.get();
        Activity activity = (Activity) this.activityRef.get();
        ViewGroup group = (ViewGroup) this.groupRef.get();
        PublisherAdView publisherAdView = (PublisherAdView) this.viewRef.get();
        // Only a timeout that isCurrentTimeoutCallback accepts goes further; the earlier null
        // checks keep that call from running on a collected Adprofit.
        if (adprofit != null && activity != null && group != null && publisherAdView != null && adprofit.isCurrentTimeoutCallback(this)) {
            // The static adStarted flag is read last, so a late run while ads are not started ends
            // here.
            if (Adprofit.adStarted) {
                adprofit.onDfpFailed(activity, group, publisherAdView);
            }
        }
    }
}
