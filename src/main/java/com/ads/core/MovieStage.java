/*
 * Maps movie stage codes 0 NONE, 1 START and 2 VIEW_THROUGH. Any other code throws JSONException.
 */
package com.ads.core;

import org.json.JSONException;

enum MovieStage {

    NONE,

    START,

    VIEW_THROUGH;

    static MovieStage fromCode(final int code) throws JSONException {

        switch (code) {
            case 0:
                return NONE;
            case 1:
                return START;
            case 2:
                return VIEW_THROUGH;
            default:
                throw new JSONException("Unsupported type: " + code);
        }
    }
}
