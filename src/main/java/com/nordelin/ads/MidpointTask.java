/*
 * When run, reports the midpoint of play to the ad manager's play-time listener, skipped if that
 * listener is null.
 */
package com.nordelin.ads;

final class MidpointTask
implements Runnable {
    final AdManager adManager;

    MidpointTask(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void run() {
        if (this.adManager.adPlayTimeListener != null) {
            this.adManager.adPlayTimeListener.onMidpoint();
        }
    }
}
