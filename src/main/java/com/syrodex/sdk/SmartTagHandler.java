/*
 * Renders a smart tag creative in a WebView that is not placed in any layout, and waits for its
 * JavaScript to report the real ad content back. processRevvSmartTag loads the creative with a
 * JavaScript bridge named SMT_TAG_IFC and a web view client. Once the page finishes, that client
 * runs a script that calls back into the bridge, which reaches processJavaScript and then
 * postSmartTag. postSmartTag strips CDATA wrappers on the main handler's thread, hands the result
 * to the response handler, and cancels a three-second timeout that would otherwise stop loading.
 * htmlContent and the timeout handler and runnable are shared between these steps, so
 * processRevvSmartTag must run before any timeout is cancelled.
 */
package com.syrodex.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syrodex.core.RfmLogger;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmartTagHandler implements SmartTagJSCallback {

    /**
     * Delay, in milliseconds, before a pending load is stopped if no content has been reported.
     */
    private final long timeoutMillis = 3000;
    String htmlContent = "";
    SmartTagResponseHandler responseHandler = null;
    /**
     * Bound to the constructing thread's looper, so postSmartTag's work runs there even though
     * JavaScript bridge calls arrive on another thread.
     */
    Handler mainHandler = new Handler();
    private Handler timeoutHandler;
    private Runnable timeoutRunnable;
    private WebView smartTagWebView;
    SmartTagWebViewClient webViewClient;

    public SmartTagHandler(SmartTagResponseHandler smtResponseHandler) {
        this.responseHandler = smtResponseHandler;
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void processRevvSmartTag(AdResponse response, Context context) {

        // A null response does nothing: no WebView is created and no timeout is set.
        if (response != null && response.getCreativeCode() != null) {
            final WebView webView = new WebView(context);
            smartTagWebView = webView;
            // Cleared on every load so content from a previous tag is not reused.
            htmlContent = "";
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setGeolocationEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setDatabaseEnabled(true);
            CookieManager.getInstance().setAcceptCookie(true);
            if (RfmLogger.isVerboseEnabled() && response.getCreativeCode() != null) {
                if (RfmLogger.isVerboseEnabled()) {
                    Map<String, Object> logMap = new WeakHashMap<String, Object>();
                    logMap.put("type", "load smarttag");
                    logMap.put("desc", response.getCreativeCode().toString());
                    RfmLogger.logEvent("SmartTagHandler", "adRequestStatus", logMap, 5);
                }
            }
            // Marks the response's creative API before rendering, regardless of what the tag
            // reports later.
            response.setCreativeApi("rfm");

            // The bridge name must match the window.SMT_TAG_IFC object that the injected script in
            // the web view client looks for.
            webView.addJavascriptInterface(new SmartTagJavaScript(this), "SMT_TAG_IFC");
            // One client is created lazily and reused across loads; it keeps a reference back to
            // this handler.
            if (webViewClient == null)
                webViewClient = new SmartTagWebViewClient(this);
            webView.setWebViewClient(webViewClient);

            // Alerts and console messages are consumed and never shown; returning true marks them
            // as handled.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                    return true;
                }

                public boolean onConsoleMessage(ConsoleMessage cmsg) {
                    return true;
                }
            });
            // The creative is loaded as data, not as a URL. The web view client's onPageFinished
            // then injects the extraction script.
            webView.loadDataWithBaseURL(null, response.getCreativeCode().toString(), "text/html", "utf-8", null);

            // A new handler and runnable replace the earlier ones on each call, so cancelTimeout
            // only removes the latest timeout.
            timeoutHandler = new Handler();
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {

                    if (RfmLogger.isVerboseEnabled()) {
                        Map<String, Object> logMap = new WeakHashMap<String, Object>();
                        logMap.put("type", "load smarttag");
                        logMap.put("desc", "timedout, no response within " + timeoutMillis + " milliseconds");
                        RfmLogger.logEvent("SmartTagHandler", "adRequestStatus", logMap, 5);
                    }

                    // On timeout, loading is only stopped; the response handler is not called from
                    // here.
                    webView.stopLoading();
                    if (smartTagWebView == webView) {
                        smartTagWebView = null;
                    }
                    webView.destroy();
                }
            };
            timeoutHandler.postDelayed(timeoutRunnable, timeoutMillis);
        } else if (response != null && responseHandler != null) {
            // Without creative code there is no tag to render: reported as no smart tag.
            responseHandler.processSmartTag(null, null, null);
        }

    }

    /**
     * Requires that processRevvSmartTag has already run, since the timeout handler is assigned
     * only there.
     */
    final void cancelTimeout() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    final void postSmartTag(final String htmlBody, final String apiName, final String contentType) {

        if (RfmLogger.isVerboseEnabled()) {
            Map<String, Object> logMap = new WeakHashMap<String, Object>();
            logMap.put("type", "load smarttag");
            logMap.put("api", apiName);
            logMap.put("cType", contentType);
            logMap.put("htmlBody", htmlBody);
            RfmLogger.logEvent("SmartTagHandler", "adRequestStatus", logMap, 5);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (htmlBody != null) {
                    try {
                        // Removes CDATA opening and closing markers, whether plain or inside
                        // comment wrappers. For example, '<![CDATA[<div/>]]>' becomes '<div/>'.
                        String patternStr = "(/\\*<!\\[(CDATA)\\[)|(/\\*<!--\\[(CDATA)\\[)|(<!\\[(CDATA)\\[)|(<!--\\[(CDATA)\\[)|(\\]\\]>\\*/)|(\\]\\]-->\\*/)|(\\]\\]>)|(\\]\\]-->)";
                        Pattern pattern = Pattern.compile(patternStr);
                        Matcher matcher = pattern.matcher(htmlBody);
                        htmlContent = matcher.replaceAll("");
                    } catch (Exception ex) {
                        // If stripping fails, htmlContent keeps its earlier value, and that value
                        // is still delivered below.
                        if (RfmLogger.isEnabled()) {
                            Map<String, Object> logMap = new WeakHashMap<String, Object>();
                            logMap.put("type", "process smarttag");
                            logMap.put("error", ex.toString());
                            RfmLogger.logEvent("SmartTagHandler", "error", logMap, 1);
                        }
                    }
                } else {
                    // A null body, as sent when script injection fails, is delivered as null
                    // content.
                    htmlContent = null;
                }
                if (responseHandler != null) {
                    responseHandler.processSmartTag(htmlContent, apiName, contentType);
                }
                // The timeout is cancelled only after delivery, on the main handler's thread.
                cancelTimeout();
                if (smartTagWebView != null) {
                    smartTagWebView.destroy();
                    smartTagWebView = null;
                }
            }
        });
    }

    @Override
    public void processJavaScript(final String htmlBody, final String apiName, final String contentType) {

        // The bridge callback is delegated straight to postSmartTag.
        postSmartTag(htmlBody, apiName, contentType);
    }

}
