/*
 * Timeout Runnable for a NendAdView banner. Once run, it calls failOverAppbankBannerOnce with the
 * activity, group and view it captured, all held through WeakReference so a late post cannot pin
 * them in memory.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import net.nend.android.NendAdView;

class Adprofit$OnTimeoutCallbackAppbank implements Runnable {
    WeakReference adprofitRef;
    WeakReference activityRef;
    WeakReference groupRef;
    WeakReference viewRef;

    public Adprofit$OnTimeoutCallbackAppbank(Adprofit adprofit, Activity activity, ViewGroup group, NendAdView view) {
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
        NendAdView nendAdView = (NendAdView) this.viewRef.get();
        // The null checks precede isCurrentTimeoutCallback, so that method is never invoked on a
        // collected Adprofit.
        if (adprofit != null && activity != null && group != null && nendAdView != null && adprofit.isCurrentTimeoutCallback(this)) {
            // adStarted is tested in a separate if here, but the effect matches a single combined
            // condition: when it is false, no failover happens.
            if (Adprofit.adStarted) {
                adprofit.failOverAppbankBannerOnce(activity, group, nendAdView);
            }
        }
    }
}
