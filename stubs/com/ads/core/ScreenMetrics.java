/*
 * Stand-in for a part of the Five SDK (an outside video-ad SDK whose file is not here): the screen
 * size, read from the display, and the padding of the corner buttons.
 */
package com.ads.core;

import android.content.Context;
import android.util.DisplayMetrics;

final class ScreenMetrics {
    private final DisplayMetrics metrics;

    ScreenMetrics(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    int getWidth() {
        return metrics.widthPixels;
    }

    int getHeight() {
        return metrics.heightPixels;
    }

    int getPadding() {
        return (int) (8 * metrics.density);
    }
}
