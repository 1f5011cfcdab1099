package com.ads.core;

import android.support.annotation.Nullable;

/**
 * Display settings before the movie
 */
final class PreMovieConfig {

    /**
     * Effect type
     */
    public EffectType effectType;

    /**
     * Duration of effect on the movie
     */
    public int lengthMs;

    /**
     * Effect color
     */
    @Nullable
    public String color;

    @Override
    public final String toString() {
        return "PreMovieConfig{" +
                "effectType=" + effectType +
                ", lengthMs=" + lengthMs +
                ", color='" + color + '\'' +
                '}';
    }
}
