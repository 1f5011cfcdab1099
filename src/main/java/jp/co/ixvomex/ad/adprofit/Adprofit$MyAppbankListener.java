/*
 * Passes results for a NendAdView banner back to Adprofit. On a received ad it attaches the view
 * to the group. On a failure it calls failOverAppbankBannerOnce. Each handled callback first
 * cancels Adprofit's pending timeout. The listener holds weak references only, so a callback that
 * arrives after Adprofit, the activity, the group or the view has been collected returns without
 * acting.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

class Adprofit$MyAppbankListener implements NendAdListener {
    /**
     * These are held weakly so that a registered listener does not keep the activity or views from
     * being collected.
     */
    WeakReference activityRef;
    WeakReference adprofitRef;
    WeakReference groupRef;
    WeakReference viewRef;

    public Adprofit$MyAppbankListener(final Adprofit adprofit, final Activity activity, final ViewGroup group, final NendAdView nendAdView) {
        this.adprofitRef = new WeakReference(adprofit);
        this.activityRef = new WeakReference(activity);
        this.groupRef = new WeakReference(group);
        this.viewRef = new WeakReference(nendAdView);
    }

    @Override
    public void onClick(final NendAdView nendAdView) {
    }

    @Override
    public void onDismissScreen(final NendAdView nendAdView) {
    }

    @Override
    public void onFailedToReceiveAd(final NendAdView view) {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        final Activity activity = (Activity)this.activityRef.get();
        final ViewGroup group = (ViewGroup)this.groupRef.get();
        final NendAdView view2 = (NendAdView)this.viewRef.get();
        // All four referents must still exist, because the fail-over needs the activity, group and
        // view together.
        if (adprofit == null || activity == null || group == null || view2 == null) {
            return;
        }
        adprofit.cancelTimeout();
        adprofit.failOverAppbankBannerOnce(activity, group, view2);
    }

    @Override
    public void onReceiveAd(final NendAdView view) {
        final Adprofit adprofit = (Adprofit)this.adprofitRef.get();
        final Activity activity = (Activity)this.activityRef.get();
        final ViewGroup group = (ViewGroup)this.groupRef.get();
        final NendAdView view2 = (NendAdView)this.viewRef.get();
        if (adprofit == null || activity == null || group == null || view2 == null) {
            return;
        }
        adprofit.cancelTimeout();
        // The listener is left registered here, so each received ad reaches attachBanner with the
        // same group and view.
        adprofit.attachBanner(group, view2, activity);
    }
}
