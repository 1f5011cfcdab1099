/*
 * Groups the optional per-format display configs of one ad, and any section may be null.
 * Ad2.isFullyCached reads only the post-movie, portrait interstitial, bounce and in-feed sections.
 */
package com.ads.core;

import android.support.annotation.Nullable;

final class AdConfig2
{
    @Nullable public MidMovieConfig midMovieConfig;
    @Nullable public PostMovieConfig postMovieConfig;
    @Nullable public InterstitialLandscapeConfig interstitialLandscapeConfig;
    @Nullable public InterstitialPortraitConfig interstitialPortraitConfig;
    @Nullable public InFeedConfig inFeedConfig;
    @Nullable public BounceConfig bounceConfig;
    @Nullable public W320H180Config w320H180Config;
    @Nullable public W300H250Config w300H250Config;

    @Override
    public final String toString() {
        // Nested configs print through their own toString, so a null section appears as the word
        // null.
        return "Config{" +
                "midMovieConfig=" + midMovieConfig +
                ", postMovieConfig=" + postMovieConfig +
                ", interstitialLandscapeConfig=" + interstitialLandscapeConfig +
                ", interstitialPortraitConfig=" + interstitialPortraitConfig +
                ", inFeedConfig=" + inFeedConfig +
                ", bounceConfig=" + bounceConfig +
                ", w320H180Config=" + w320H180Config +
                ", w300H250Config=" + w300H250Config +
                '}';
    }
}
