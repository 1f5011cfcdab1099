/*
 * Maps codes 0 NONE, 1 ALL_TIME, 2 AFTER_VIEW_THROUGH and 3 BEFORE_VIEW_THROUGH, with code equal
 * to ordinal. Other codes throw JSONException.
 */
package com.ads.core;

import org.json.JSONException;

enum ShowButtonType {
    NONE,
    ALL_TIME,
    AFTER_VIEW_THROUGH,
    BEFORE_VIEW_THROUGH;

    public static ShowButtonType fromCode(final int code) throws JSONException {
        switch (code) {
            case 0:
                return NONE;
            case 1:
                return ALL_TIME;
            case 2:
                return AFTER_VIEW_THROUGH;
            case 3:
                return BEFORE_VIEW_THROUGH;
            default:
                throw new JSONException("unsupported ShowButtonType: " + code);
        }
    }
}
