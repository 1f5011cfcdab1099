/*
 * Describes how the close, replay and sound buttons are shown, each with an optional
 * ShowButtonType and a double ratio.
 */
package com.ads.core;

import android.support.annotation.Nullable;

final class ControlButtonConfig
{
    @Nullable public ShowButtonType showCloseButtonType;
    @Nullable public ShowButtonType showReplayButtonType;
    @Nullable public ShowButtonType showSoundButtonType;
    /**
     * The ratios are plain doubles with no range check here, and they default to 0.0 when never
     * assigned.
     */
    public double closeButtonRatio;
    public double replayButtonRatio;
    public double soundButtonRatio;

    @Override
    public final String toString() {
        return "ControlButtonConfig{" +
                "showCloseButtonType=" + showCloseButtonType +
                ", showReplayButtonType=" + showReplayButtonType +
                ", showSoundButtonType=" + showSoundButtonType +
                ", closeButtonRatio=" + closeButtonRatio +
                ", replayButtonRatio=" + replayButtonRatio +
                ", soundButtonRatio=" + soundButtonRatio +
                '}';
    }
}
