package com.ads.core;

import android.support.annotation.Nullable;

/**
 * The last frame shown after the movie.
 */
final class LastFrame {

    /**
     * Frame width
     */
    public int width;

    /**
     * Frame height
     */
    public int height;
    
    /**
     * Image area.
     */
    @Nullable
    public RectangleArea imageArea;

    /**
     * Click area.
     * The size of clickable area.
     */
    public RectangleArea clickArea;

    @Override
    public final String toString() {
        return "LastFrame{" +
                "width=" + width +
                ", height=" + height +
                ", imageArea=" + imageArea +
                ", clickArea=" + clickArea +
                '}';
    }
}
