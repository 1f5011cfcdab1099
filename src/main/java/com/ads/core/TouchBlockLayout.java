/*
 * Black full-screen backdrop for InterstitialDialog that returns true for every touch, so taps on
 * the bars around the AdView are absorbed and trigger nothing.
 */
package com.ads.core;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Full-screen layout that consumes all touch events that reach it.
 *
 * <p>It sits beneath the {@link AdView} and the control buttons and returns
 * {@code true} from {@link #onTouchEvent} for every event.
 */
final class TouchBlockLayout extends RelativeLayout {
    final InterstitialDialog interstitial;

    TouchBlockLayout(InterstitialDialog interstitial, Context context) {
        super(context);
        this.interstitial = interstitial;
    }

    /**
     * Returning true on ACTION_DOWN also makes this view the target for the rest of that gesture.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent me) {
        // Returning true signals that this view has consumed the event.
        return true;
    }
}
