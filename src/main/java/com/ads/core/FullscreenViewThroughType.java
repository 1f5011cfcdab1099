/*
 * Maps codes 0 to 2 to what happens when fullscreen playback ends: 0 NONE, 1 CLOSE, 2 REDIRECT.
 * Other codes throw JSONException.
 */
package com.ads.core;

import org.json.JSONException;

/**
 * Values are 0:NONE,1:CLOSE,2:REDIRECT
 */
enum FullscreenViewThroughType {
    NONE,
    CLOSE,
    REDIRECT;

    public static FullscreenViewThroughType fromCode(final int code) throws JSONException {
        switch (code) {
            case 0:
                return NONE;
            case 1:
                return CLOSE;
            case 2:
                return REDIRECT;
            default:
                throw new JSONException("unsupported FullscreenViewThroughType: " + code);
        }
    }
}
