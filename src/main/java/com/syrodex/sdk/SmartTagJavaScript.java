/*
 * Object exposed to page JavaScript that logs messages at verbose level and forwards extracted
 * smart tag content to a callback.
 */
package com.syrodex.sdk;

import android.webkit.JavascriptInterface;

import com.syrodex.core.RfmLogger;

public class SmartTagJavaScript {

    private SmartTagJSCallback callback = null;

    public SmartTagJavaScript(SmartTagJSCallback callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void logMessage(final String msg) {
        if (RfmLogger.isVerboseEnabled()) {
            // Null messages are skipped.
            if (msg != null) {
                RfmLogger.logVerbose("SmartTagJavascriptInterface", "jsinterfacelog", msg);
            }
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void getSmartTagContent(final String htmlBody, final String api, final String cType) {
        // All three values are forwarded unchanged, nulls included; with no callback the content
        // is dropped.
        if (callback != null) {
            callback.processJavaScript(htmlBody, api, cType);
        }
    }
}
