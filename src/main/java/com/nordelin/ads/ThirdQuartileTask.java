/*
 * When run, reports the third-quartile play point to the ad manager's play-time listener, skipped
 * if that listener is null.
 */
package com.nordelin.ads;

final class ThirdQuartileTask
implements Runnable {
    final AdManager adManager;

    ThirdQuartileTask(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void run() {
        if (this.adManager.adPlayTimeListener != null) {
            this.adManager.adPlayTimeListener.onThirdQuartile();
        }
    }
}
