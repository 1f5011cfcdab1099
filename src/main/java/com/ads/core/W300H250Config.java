package com.ads.core;

import android.support.annotation.Nullable;

/**
 * 300x250 size settings
 */
final class W300H250Config {

    /**
     * Button stays on movie or hides
     */
    @Nullable
    public ControlButtonConfig controlButtonConfig;

    /**
     * Clicking video
     */
    @Nullable
    public ClickConfig clickConfig;

    @Override
    public final String toString() {
        return "W300H250Config{" +
                "controlButtonConfig=" + controlButtonConfig +
                ", clickConfig=" + clickConfig +
                '}';
    }
}
