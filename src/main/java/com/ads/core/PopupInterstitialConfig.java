package com.ads.core;

import java.util.Map;

/**
 * Pop up interstitial creative configurations
 */
final class PopupInterstitialConfig {

    /**
     * デザインID: identifies a specific pop up design
     */
    public int designId;

    /**
     * Background image URL
     */
    public String backgroundImageUrl;

    /**
     * Not clickable button image URL
     */
    public String notClickableButtonImageUrl;

    /**
     * Clickable button image URL
     */
    public String clickableButtonImageUrl;

    /**
     * Text for buttons.
     */
    public String buttonText;

    /**
     * Text color of the not clickable button
     */
    public String notClickableButtonTextColor;

    /**
     * Text color of the clickable button
     */
    public String clickableButtonTextColor;

    /**
     * Resource tree structure.
     */
    public Map sharedResourceMap;

    /**
     * Key of background resource
     */
    public final String getBackgroundResourceName() {

        return "pop-bg-" + designId;
    }

    /**
     * Key of clickable button resource
     */
    public final String getClickableButtonResourceName() {

        return "pop-cbt-" + designId;
    }

    /**
     * Key of not clickable button resource
     */
    public final String getNotClickableButtonResourceName() {

        return "pop-nbt-" + designId;
    }

    @Override
    public final String toString() {
        return "PopupInterstitialConfig{" +
                "designId=" + designId +
                ", backgroundImageUrl='" + backgroundImageUrl + '\'' +
                ", notClickableButtonImageUrl='" + notClickableButtonImageUrl + '\'' +
                ", clickableButtonImageUrl='" + clickableButtonImageUrl + '\'' +
                ", buttonText='" + buttonText + '\'' +
                ", notClickableButtonTextColor='" + notClickableButtonTextColor + '\'' +
                ", clickableButtonTextColor='" + clickableButtonTextColor + '\'' +
                ", sharedResourceMap=" + sharedResourceMap +
                '}';
    }
}
