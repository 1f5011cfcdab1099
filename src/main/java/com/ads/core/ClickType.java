/*
 * Maps the integer codes 0 to 4 onto click behaviors. fromCode throws JSONException for any other
 * code, so an unknown value surfaces as a JSON error.
 */
package com.ads.core;

import org.json.JSONException;

enum ClickType
{
    NONE,
    PAUSE_RESUME,
    REDIRECT,
    PLAY_IN_FULLSCREEN,
    TOGGLE_SOUND;

    public static ClickType fromCode(int code) throws JSONException
    {
        switch (code) {
            case 0: return NONE;
            case 1: return PAUSE_RESUME;
            case 2: return REDIRECT;
            case 3: return PLAY_IN_FULLSCREEN;
            case 4: return TOGGLE_SOUND;
            default: throw new JSONException("unsupported ClickType: " + code);
        }
    }
}
