/*
 * Pairs an optional click type with an integer enablePlaytimeMs, and toString prints both.
 */
package com.ads.core;

import android.support.annotation.Nullable;

final class ClickConfig
{
    @Nullable public ClickType clickType;
    public int enablePlaytimeMs;

    @Override
    public final String toString() {
        return "ClickConfig{" +
                "clickType=" + clickType +
                ", enablePlaytimeMs=" + enablePlaytimeMs +
                '}';
    }
}
