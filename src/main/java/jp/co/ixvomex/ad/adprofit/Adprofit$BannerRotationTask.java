/*
 * Scheduled task that starts the next banner rotation using the activity and container saved in
 * adObjectParams. It acts only if it is still the current static callback and ads are running;
 * otherwise it marks Adprofit initialized and ends.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

class Adprofit$BannerRotationTask implements Runnable {

    final Adprofit adprofit;

    @Override
    public void run() {
        // A callback that is no longer the current one is cancelled.
        if (this != Adprofit.callbackRunnable) {
            Adprofit.initialized = true;
            return;
        }
        // If ads are stopped, initialized is set and no banner is shown.
        if (!Adprofit.adStarted) {
            Adprofit.initialized = true;
            return;
        }
        if (adprofit.adObjectParams != null) {
            Activity activity = (Activity) adprofit.adObjectParams.activityRef.get();
            ViewGroup viewgroup = (ViewGroup) adprofit.adObjectParams.viewRef.get();
            // The current callback is cleared before showBanner. If either weak ref is gone, the
            // task ends with no banner and no current callback. When adObjectParams is null,
            // neither the callback nor initialized changes.
            Adprofit.callbackRunnable = null;
            if (activity != null && viewgroup != null) {
                adprofit.showBanner(activity, viewgroup);
                return;
            }
        }
    }

    Adprofit$BannerRotationTask(Adprofit adprofit) {
        this.adprofit = adprofit;
    }
}
