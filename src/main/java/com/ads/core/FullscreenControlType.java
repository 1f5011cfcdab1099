/*
 * Maps fullscreen control codes 1 to 3 to constants, so 2 gives COUNT_DOWN. The code is the
 * ordinal plus one, and any other value throws JSONException.
 */
package com.ads.core;

import org.json.JSONException;

/**
 * Control types:
 * 1:CLICKABLE_TEXT,2:COUNT_DOWN,3:VOLUME_INDICATOR
 */
enum FullscreenControlType {
    CLICKABLE_TEXT,
    COUNT_DOWN,
    VOLUME_INDICATOR;

    public static FullscreenControlType fromCode(final int code) throws JSONException {
        switch (code) {
            case 1:
                return CLICKABLE_TEXT;
            case 2:
                return COUNT_DOWN;
            case 3:
                return VOLUME_INDICATOR;
            default:
                throw new JSONException("unsupported FullscreenControlType: " + code);
        }
    }
}
