package com.ads.core;

import android.support.annotation.Nullable;

import java.util.Map;

/**
 * In-feedサイズ設定
 */
final class InFeedConfig {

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

    /**
     * Movie's width
     */
    public int width;

    /**
     * Movie's height
     */
    public int height;

    /**
     * Lead text displayed with the movie.
     */
    @Nullable
    public String descriptionText;

    /**
     * Label text displayed with the button.
     */
    @Nullable
    public String buttonText;

    /**
     * X position to show the movie.
     */
    public int movieX;

    /**
     * Y position to show the movie.
     */
    public int movieY;

    /**
     * StaticResourceツリーマップ
     */
    public Map sharedResourceMap;

    /**
     * In-feedクリエイティブ
     * The HTML creative used for the in-feed ad.
     */
    public String html;

    @Override
    public final String toString() {
        return "InFeedConfig{" +
                "controlButtonConfig=" + controlButtonConfig +
                ", clickConfig=" + clickConfig +
                ", width=" + width +
                ", height=" + height +
                ", descriptionText='" + descriptionText + '\'' +
                ", buttonText='" + buttonText + '\'' +
                ", movieX=" + movieX +
                ", movieY=" + movieY +
                ", sharedResourceMap=" + sharedResourceMap +
                ", html='" + html + '\'' +
                '}';
    }
}
