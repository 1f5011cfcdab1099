/*
 * Carries the settings for the bounce ad format: optional control-button and click configs, a
 * design id, a background color, and button images, text and text colors for the clickable and
 * not-clickable states, plus a map of shared resources.
 */
package com.ads.core;

import android.support.annotation.Nullable;

import java.util.Map;

final class BounceConfig
{
    @Nullable public ControlButtonConfig controlButtonConfig;
    @Nullable public ClickConfig clickConfig;
    public int designId;
    @Nullable public String bgColor;
    public String notClickableButtonImageUrl;
    public String clickableButtonImageUrl;
    public String buttonText;
    public String notClickableButtonTextColor;
    public String clickableButtonTextColor;
    /**
     * Ad2.isFullyCached iterates this map without a null check and casts each value to MediaAsset,
     * so it must be non-null and hold MediaAsset values.
     */
    public Map sharedResourceMap;

    @Override
    public final String toString() {
        return "BounceConfig{" +
                "controlButtonConfig=" + controlButtonConfig +
                ", clickConfig=" + clickConfig +
                ", designId=" + designId +
                ", bgColor='" + bgColor + '\'' +
                ", notClickableButtonImageUrl='" + notClickableButtonImageUrl + '\'' +
                ", clickableButtonImageUrl='" + clickableButtonImageUrl + '\'' +
                ", buttonText='" + buttonText + '\'' +
                ", notClickableButtonTextColor='" + notClickableButtonTextColor + '\'' +
                ", clickableButtonTextColor='" + clickableButtonTextColor + '\'' +
                ", sharedResourceMap=" + sharedResourceMap +
                '}';
    }
}
