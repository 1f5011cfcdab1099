/*
 * Converts corner positions both ways. fromCode reads codes 0 to 4, and getCode writes them back,
 * so fromCode(p.getCode()) returns p for every constant.
 */
package com.ads.core;

import org.json.JSONException;

/**
 * 0:NONE,1:TOP_LEFT,2:TOP_RIGHT,3:BOTTOM_LEFT,4:BOTTOM_RIGHT
 */
enum Position {
    NONE,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT;

    public static Position fromCode(final int code) throws JSONException {
        switch (code) {
            case 0:
                return NONE;
            case 1:
                return TOP_LEFT;
            case 2:
                return TOP_RIGHT;
            case 3:
                return BOTTOM_LEFT;
            case 4:
                return BOTTOM_RIGHT;
            default:
                throw new JSONException("unsupported Position: " + code);
        }
    }

    /**
     * Gives the numeric code for each position, so BOTTOM_LEFT yields 3.
     */
    public final int getCode() {
        switch (this) {
            case NONE:
                return 0;
            case TOP_LEFT:
                return 1;
            case TOP_RIGHT:
                return 2;
            case BOTTOM_LEFT:
                return 3;
            case BOTTOM_RIGHT:
                return 4;
            // All five constants are handled above. This branch only gives the method a return on
            // every path.
            default:
                return 0;
        }
    }
}
