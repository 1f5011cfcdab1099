/*
 * Maps orientation codes 0 to 3 to constants. Here the code equals the ordinal, so 3 gives
 * FOLLOW_TO_DEVICE.
 */
package com.ads.core;

import org.json.JSONException;

/**
 * Values are 0:FIX_TO_CURRENT,1:FIX_TO_LANDSCAPE,2:FIX_TO_PORTRAIT,3:FOLLOW_TO_DEVICE
 */
enum FullscreenOrientationType {
    FIX_TO_CURRENT,
    FIX_TO_LANDSCAPE,
    FIX_TO_PORTRAIT,
    FOLLOW_TO_DEVICE;

    public static FullscreenOrientationType fromCode(final int code) throws JSONException {
        switch (code) {
            case 0:
                return FIX_TO_CURRENT;
            case 1:
                return FIX_TO_LANDSCAPE;
            case 2:
                return FIX_TO_PORTRAIT;
            case 3:
                return FOLLOW_TO_DEVICE;
            // Negative codes and codes above 3 are rejected.
            default:
                throw new JSONException("unsupported FullscreenOrientationType: " + code);
        }
    }
}
