/*
 * Turns the integer codes 1 to 19 into tracking event types through fromCode. Any other code
 * raises JSONException, so a bad value fails the JSON read instead of being silently mapped.
 */
package com.ads.core;

import org.json.JSONException;

/**
 * Extra tracking event
 * Value：
 * 1:IMPRESSION, 2:VT_25, 3:VT_50, 4:VT_75, 5:VT_100, 6:ERROR, 7:LOADED,
 * 8:PAUSE, 9:RESUME, 10:REWIND, 11:CLOSE, 12:CLICK_BEACON, 13:MUTE, 14:UNMUTE,
 * 15:FULLSCREEN, 16:EXPAND, 17:COLLAPSE, 18:ACCEPT_INVITATION, 19:TIME_IN_MS
 */
enum ExtraTrackingEventType {
    IMPRESSION,
    VT_25,
    VT_50,
    VT_75,
    VT_100,
    ERROR,
    LOADED,
    PAUSE,
    RESUME,
    REWIND,
    CLOSE,
    CLICK_BEACON,
    MUTE,
    UNMUTE,
    FULLSCREEN,
    EXPAND,
    COLLAPSE,
    ACCEPT_INVITATION,
    TIME_IN_MS,
    /**
     * PAYMENT has no code in fromCode, so that method never returns it.
     */
    PAYMENT;

    /**
     * The mapping is an explicit switch, not an ordinal lookup. For the first nineteen constants
     * the code is the ordinal plus one: code 5 gives VT_100, whose ordinal is 4.
     */
    public static ExtraTrackingEventType fromCode(final int code) throws JSONException {

        switch (code) {
            case 1:
                return IMPRESSION;
            case 2:
                return VT_25;
            case 3:
                return VT_50;
            case 4:
                return VT_75;
            case 5:
                return VT_100;
            case 6:
                return ERROR;
            case 7:
                return LOADED;
            case 8:
                return PAUSE;
            case 9:
                return RESUME;
            case 10:
                return REWIND;
            case 11:
                return CLOSE;
            case 12:
                return CLICK_BEACON;
            case 13:
                return MUTE;
            case 14:
                return UNMUTE;
            case 15:
                return FULLSCREEN;
            case 16:
                return EXPAND;
            case 17:
                return COLLAPSE;
            case 18:
                return ACCEPT_INVITATION;
            case 19:
                return TIME_IN_MS;
            // Covers 0, negative numbers and 20 or more.
            default:
                throw new JSONException("unsupported ExtraTrackingEventType: " + code);
        }
    }
}
