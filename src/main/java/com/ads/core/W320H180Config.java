/*
 * Holds the optional control-button, click and fullscreen configs for the W320H180 format. Any of
 * the three may be null, and toString prints each one through its own toString.
 */
package com.ads.core;

import android.support.annotation.Nullable;

final class W320H180Config
{
    @Nullable public ControlButtonConfig controlButtonConfig;
    @Nullable public ClickConfig clickConfig;
    @Nullable public FullscreenConfig fullscreenConfig;

    @Override
    public final String toString() {
        return "W320H180Config{" +
                "controlButtonConfig=" + controlButtonConfig +
                ", clickConfig=" + clickConfig +
                ", fullscreenConfig=" + fullscreenConfig +
                '}';
    }
}
