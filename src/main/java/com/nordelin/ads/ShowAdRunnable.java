/*
 * Replaces the manager's AdView with a new one placed in the given container, or reports NO_AD if
 * the manager is not ready. listener and adManager are separate fields, so the new view can report
 * to a different AdManager than the one whose fields are updated.
 */
package com.nordelin.ads;

import android.view.ViewGroup;

import com.nordelin.common.util.Views;

final class ShowAdRunnable implements Runnable {
    final AdManager listener;
    final AdManager adManager;
    final ViewGroup container;

    ShowAdRunnable(AdManager adManager, AdManager listener, ViewGroup container) {
        this.adManager = adManager;
        this.listener = listener;
        this.container = container;
    }

    @Override
    public final void run() {
        if (adManager.isReady()) {
            if (adManager.adView != null) {
                // The old view is detached first so it does not stay in its former container
                // alongside the new one.
                Views.removeFromParent(adManager.adView);
                adManager.adView = null;
            }
            adManager.adView = new AdView(listener, adManager.context);
            adManager.adContainer = container;
            adManager.adContainer.addView(adManager.adView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            adManager.onFailedToPlayAd(ErrorCode.NO_AD);
        }
    }
}
