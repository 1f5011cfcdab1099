/*
 * Maps the codes 0, 1 and 2 to NONE, FADE_IN and SCALE, and fromCode throws JSONException for any
 * other code.
 */
package com.ads.core;

import org.json.JSONException;

enum EffectType
{
    NONE,
    FADE_IN,
    SCALE;

    public static EffectType fromCode(int code) throws JSONException
    {
        switch (code) {
            case 0: return NONE;
            case 1: return FADE_IN;
            case 2: return SCALE;
            default: throw new JSONException("unsupported EffectType: " + code);
        }
    }
}
