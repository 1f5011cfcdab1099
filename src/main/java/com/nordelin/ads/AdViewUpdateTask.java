/*
 * Runs on the poller's handler thread and asks the given ad view to check its viewability,
 * skipping a null view.
 */
package com.nordelin.ads;

final class AdViewUpdateTask
implements Runnable {
    final AdViewPoller poller;
    final AdView adView;

    AdViewUpdateTask(AdViewPoller poller, AdView adView) {
        this.poller = poller;
        this.adView = adView;
    }

    @Override
    public final void run() {
        if (this.adView != null) {
            this.adView.checkViewability();
        }
    }
}
