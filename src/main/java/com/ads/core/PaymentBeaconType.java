/*
 * Maps payment beacon codes 1 to 4 to constants, with code equal to ordinal plus one, so 4 gives
 * AT_MS. Codes 0 or 5 and above throw JSONException.
 */
package com.ads.core;

import org.json.JSONException;

/**
 * Value:
 * 1:IMPRESSION,
 * 2:VIEW_THROUGH,
 * 3:CLICK,
 * 4:AT_MS
 */
enum PaymentBeaconType {
    IMPRESSION,
    VIEW_THROUGH,
    CLICK,
    AT_MS;

    public static PaymentBeaconType fromCode(final int code) throws JSONException {

        switch (code) {
            case 1:
                return IMPRESSION;
            case 2:
                return VIEW_THROUGH;
            case 3:
                return CLICK;
            case 4:
                return AT_MS;
            default:
                throw new JSONException("unsupported PaymentBeaconType: " + code);
        }
    }
}
