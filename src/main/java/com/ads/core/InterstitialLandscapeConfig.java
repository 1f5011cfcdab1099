package com.ads.core;

import android.support.annotation.Nullable;

/**
 * Interstitial landscape size settings
 */
final class InterstitialLandscapeConfig {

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
     * Movie settings before playback
     */
    @Nullable
    public PreMovieConfig preMovieConfig;

    @Override
    public final String toString() {
        return "InterstitialLandscapeConfig{" +
                "controlButtonConfig=" + controlButtonConfig +
                ", clickConfig=" + clickConfig +
                ", preMovieConfig=" + preMovieConfig +
                '}';
    }
}
