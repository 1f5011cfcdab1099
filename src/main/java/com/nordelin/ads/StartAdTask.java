/*
 * When run, reports the start of playback to the ad manager's play-time listener, skipped when
 * that listener is null.
 */
package com.nordelin.ads;

final class StartAdTask
implements Runnable {
    final AdManager adManager;

    StartAdTask(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void run() {
        if (this.adManager.adPlayTimeListener != null) {
            this.adManager.adPlayTimeListener.onStart();
        }
    }
}
