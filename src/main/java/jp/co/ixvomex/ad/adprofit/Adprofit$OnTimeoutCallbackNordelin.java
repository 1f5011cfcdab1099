/*
 * Timeout Runnable that weakly holds the activity, a host group and a second ViewGroup for the ad.
 * When it fires, it calls showFallbackBanner with them.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

class Adprofit$OnTimeoutCallbackNordelin implements Runnable {
    WeakReference adprofitRef;
    WeakReference activityRef;
    WeakReference groupRef;
    WeakReference adViewGroupRef;

    public Adprofit$OnTimeoutCallbackNordelin(Adprofit adprofit, Activity activity, ViewGroup group, ViewGroup adViewGroup) {
        this.adprofitRef = new WeakReference(adprofit);
        this.activityRef = new WeakReference(activity);
        this.groupRef = new WeakReference(group);
        this.adViewGroupRef = new WeakReference(adViewGroup);
    }

    @Override
    public void run() {
        Adprofit adprofit = (Adprofit) this.adprofitRef.get();
        Activity activity = (Activity) this.activityRef.get();
        ViewGroup group = (ViewGroup) this.groupRef.get();
        ViewGroup adViewGroup = (ViewGroup) this.adViewGroupRef.get();
        // A run only gets past here if Adprofit and all three other referents are still live and
        // isCurrentTimeoutCallback accepts this instance.
        if (adprofit != null && activity != null && group != null && adViewGroup != null && adprofit.isCurrentTimeoutCallback(this)) {
            // adStarted is the last gate; when it is false, the fallback banner is not shown.
            if (Adprofit.adStarted) {
                adprofit.showFallbackBanner(activity, group, adViewGroup);
            }
        }
    }
}
