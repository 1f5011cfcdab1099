/*
 * Maps the codes 0 to 4 onto fullscreen click behaviors and throws JSONException for any other
 * code.
 */
package com.ads.core;

import org.json.JSONException;

enum FullscreenClickType
{
    NONE,
    CLOSE,
    PAUSE_RESUME,
    TOGGLE_SOUND,
    REDIRECT;

    /**
     * These codes differ from ClickType: here 2 means PAUSE_RESUME and 4 means REDIRECT, while
     * ClickType maps 2 to REDIRECT.
     */
    public static FullscreenClickType fromCode(int code) throws JSONException
    {
        switch (code) {
            case 0: return NONE;
            case 1: return CLOSE;
            case 2: return PAUSE_RESUME;
            case 3: return TOGGLE_SOUND;
            case 4: return REDIRECT;
            default: throw new JSONException("unsupported FullscreenClickType: " + code);
        }
    }
}
