/*
 * Maps codes 1 to 3 to the kind of screen shown after the movie, so 2 gives HTML_PROMPT. Code 0
 * and values above 3 throw JSONException.
 */
package com.ads.core;

import org.json.JSONException;

/**
 * 1:OS_PROMPT, 2:HTML_PROMPT, 3:LAST_FRAME
 */
enum PostMovieType {
    OS_PROMPT,
    HTML_PROMPT,
    LAST_FRAME;

    public static PostMovieType fromCode(final int code) throws JSONException {
        switch (code) {
            case 1:
                return OS_PROMPT;
            case 2:
                return HTML_PROMPT;
            case 3:
                return LAST_FRAME;
            default:
                throw new JSONException("unsupported PostMovieType: " + code);
        }
    }
}
