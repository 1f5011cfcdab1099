package com.ads.core;

import android.support.annotation.Nullable;

/**
 * Setting for interstitial portrait size
 */
final class InterstitialPortraitConfig {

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
     * Effect settings before playback
     */
    @Nullable
    public PreMovieConfig preMovieConfig;

    /**
     * ポップアップ設定
     */
    @Nullable
    public PopupInterstitialConfig popupInterstitialConfig;

    @Override
    public final String toString() {
        return "InterstitialPortraitConfig{" +
                "controlButtonConfig=" + controlButtonConfig +
                ", clickConfig=" + clickConfig +
                ", preMovieConfig=" + preMovieConfig +
                ", popupInterstitialConfig=" + popupInterstitialConfig +
                '}';
    }
}
