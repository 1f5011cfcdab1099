/*
 * Handles a click by logging it and, only when the ad view's listener reports ready, calling that
 * listener's onClick; otherwise the click is dropped.
 */
package com.nordelin.ads;

import android.view.View;

import com.nordelin.common.Log;

final class AdClickTask
implements View.OnClickListener {
    final AdView adView;

    private AdClickTask(AdView adView) {
        this.adView = adView;
    }

    AdClickTask(AdView adView, byte unused) {
        this(adView);
    }

    @Override
    public final void onClick(View view) {
        Log.d(this.toString() + ": onClick");
        if (this.adView.listener.isReady()) {
            this.adView.listener.onClick();
        }
    }
}
