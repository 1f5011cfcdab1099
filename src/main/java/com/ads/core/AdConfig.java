/*
 * Holds the publisher's app id, the enabled feature set and a debug flag. Equality covers all
 * three fields, so AdManager2.setup can compare its stored copy with a later config and throw on
 * any difference.
 */
package com.ads.core;

import java.util.EnumSet;

/**
 * Publisher has to initializes SDK using this class.
 */
public class AdConfig {

    /**
     * App id.
     */
    public final String appId;

    /**
     * Given features
     */
    public EnumSet features = EnumSet.noneOf(AdSize2.class);

    /**
     * Non-release mode.
     */
    public boolean debugMode = false;

    public AdConfig(final String appId) {
        this.appId = appId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final AdConfig config = (AdConfig) o;

        if (debugMode != config.debugMode) return false;
        // A null appId equals only another null appId.
        if (appId != null ? !appId.equals(config.appId) : config.appId != null) return false;
        return features != null ? features.equals(config.features) : config.features == null;

    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares, with multiplier 31, so equal configs
        // always hash equal.
        int result = appId != null ? appId.hashCode() : 0;
        result = 31 * result + (features != null ? features.hashCode() : 0);
        result = 31 * result + (debugMode ? 1 : 0);
        return result;
    }
}
