package com.ads.core;

import android.support.annotation.Nullable;

/**
 * Settings of a control (text, count-down or volume indicator) in a fullscreen corner
 */
final class FullscreenControlConfig {

    /**
     * Instance of {@link FullscreenControlType}
     */
    public FullscreenControlType controlType;

    /**
     * Click behavior
     */
    @Nullable
    public FullscreenClickType clickType;

    /**
     * Text
     */
    @Nullable
    public String text;

    @Override
    public final String toString() {
        return "FullscreenControlConfig{" +
                "controlType=" + controlType +
                ", clickType=" + clickType +
                ", text='" + text + '\'' +
                '}';
    }
}
