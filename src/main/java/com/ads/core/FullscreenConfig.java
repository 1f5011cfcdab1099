package com.ads.core;

import android.support.annotation.Nullable;

/**
 * Fullscreen's settings
 */
final class FullscreenConfig {

    /**
     * Whether playback continues.
     */
    public boolean continuePlaying = false;

    /**
     * Defines fullscreen orientation behavior
     */
    public FullscreenOrientationType orientationType;

    /**
     * Top left position control's settings
     */
    @Nullable
    public FullscreenControlConfig topLeft;

    /**
     * Top right position control's settings
     */
    @Nullable
    public FullscreenControlConfig topRight;

    /**
     * Bottom left position control's settings
     */
    @Nullable
    public FullscreenControlConfig bottomLeft;

    /**
     * Bottom right position control's settings
     */
    @Nullable
    public FullscreenControlConfig bottomRight;

    /**
     * Behavior after fullscreen playback was completed.
     */
    @Nullable
    public FullscreenViewThroughType viewThroughType;

    /**
     * Behavior on tapping fullscreen area.
     */
    @Nullable
    public FullscreenClickType clickType;

    @Override
    public final String toString() {
        return "FullscreenConfig{" +
                "continuePlaying=" + continuePlaying +
                ", orientationType=" + orientationType +
                ", topLeft=" + topLeft +
                ", topRight=" + topRight +
                ", bottomLeft=" + bottomLeft +
                ", bottomRight=" + bottomRight +
                ", viewThroughType=" + viewThroughType +
                ", clickType=" + clickType +
                '}';
    }
}
