/*
 * Maps codes 0 to 3 to how a click is handled: open in the browser, open in a WebView, fire a
 * beacon, or go to an app. Code equals ordinal, and other values throw JSONException.
 */
package com.ads.core;

import org.json.JSONException;

/**
 * Value:0: REDIRECT_IN_BROWSER, 1: REDIRECT_IN_WEBVIEW, 2: BEACON, 3: REDIRECT_TO_APP
 */
enum SdkRedirectType {
    REDIRECT_IN_BROWSER,
    REDIRECT_IN_WEBVIEW,
    BEACON,
    REDIRECT_TO_APP;

    public static SdkRedirectType fromCode(final int code) throws JSONException {

        switch (code) {
            case 0:
                return REDIRECT_IN_BROWSER;
            case 1:
                return REDIRECT_IN_WEBVIEW;
            case 2:
                return BEACON;
            case 3:
                return REDIRECT_TO_APP;
            default:
                throw new JSONException("unsupported SdkRedirectType: " + code);
        }
    }
}
