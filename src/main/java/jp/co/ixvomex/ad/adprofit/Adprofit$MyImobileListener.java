/*
 * Passes results for an Adprofit$MyImobileView banner back to Adprofit through callbacks on a
 * subclass of g. The banner is attached when onAdShowCompleted fires, and onFailed hands it to
 * failOverImobileBanner. Both cancel Adprofit's pending timeout first, and the remaining callbacks
 * are left empty. The references are weak, and a callback returns without acting if any of them
 * has been collected.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import jp.co.imobile.sdkads.android.b;
import jp.co.imobile.sdkads.android.g;

class Adprofit$MyImobileListener extends g {
    /**
     * Holding these weakly lets the activity and views be collected while the SDK still holds this
     * listener.
     */
    WeakReference activityRef;
    WeakReference adprofitRef;
    WeakReference groupRef;
    WeakReference viewRef;

    public Adprofit$MyImobileListener(final Adprofit adprofit, final Activity activity, final ViewGroup group, final Adprofit$MyImobileView myImobileView) {
        this.adprofitRef = new WeakReference(adprofit);
        this.activityRef = new WeakReference(activity);
        this.groupRef = new WeakReference(group);
        this.viewRef = new WeakReference(myImobileView);
    }

    @Override
    public void onAdCliclkCompleted() {
    }

    @Override
    public void onAdCloseCompleted() {
    }

    @Override
    public void onAdReadyCompleted() {
    }

    /**
     * Attachment waits for the show-completed callback, because onAdReadyCompleted is left empty
     * here.
     */
    @Override
    public void onAdShowCompleted() {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        final Activity activity = (Activity)this.activityRef.get();
        final ViewGroup group = (ViewGroup)this.groupRef.get();
        final Adprofit$MyImobileView myImobileView = (Adprofit$MyImobileView)this.viewRef.get();
        if (adprofit == null || activity == null || group == null || myImobileView == null) {
            return;
        }
        adprofit.cancelTimeout();
        adprofit.attachBanner(group, myImobileView, activity);
    }

    @Override
    public void onFailed(final b error) {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        final Activity activity = (Activity)this.activityRef.get();
        final ViewGroup group = (ViewGroup)this.groupRef.get();
        final Adprofit$MyImobileView myImobileView = (Adprofit$MyImobileView)this.viewRef.get();
        // The fail-over uses the activity, group and view together, so it is skipped if any of
        // them is gone.
        if (adprofit == null || activity == null || group == null || myImobileView == null) {
            return;
        }
        adprofit.cancelTimeout();
        adprofit.failOverImobileBanner(activity, group, myImobileView);
    }
}
