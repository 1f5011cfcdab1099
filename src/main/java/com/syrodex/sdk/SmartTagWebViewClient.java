/*
 * Web view client for smart tag rendering. It keeps links with the rtb scheme from loading, logs
 * load errors, and injects an extraction script when a page finishes. The script reads the rtbcapi
 * and cTyp meta values, takes the outer HTML of the rtbad element or, failing that, the inner HTML
 * of jsonContent, and passes all three to the SMT_TAG_IFC bridge. If injection throws, the handler
 * is told no tag arrived by posting nulls.
 */
package com.syrodex.sdk;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syrodex.core.RfmLogger;

import java.util.Map;
import java.util.WeakHashMap;

class SmartTagWebViewClient extends WebViewClient {
    final SmartTagHandler handler;

    SmartTagWebViewClient(SmartTagHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Returns true, blocking navigation, only for URLs with the rtb scheme; other URLs load
        // normally. A null url makes Uri.parse throw, which is logged and yields false.
        try {
            Uri uri = Uri.parse(url);
            return "rtb".equals(uri.getScheme());
        } catch (NullPointerException ex) {
            if (RfmLogger.isEnabled()) {
                Map<String, Object> logMap = new WeakHashMap<String, Object>();
                logMap.put("type", "load smarttag");
                logMap.put("error", ex.toString());
                RfmLogger.logEvent("SmartTagHandler", "error", logMap, 1);
            }
        }
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Errors are only logged; no content is posted to the handler from here.
        if (RfmLogger.isEnabled()) {
            Map<String, Object> logMap = new WeakHashMap<String, Object>();
            logMap.put("type", "load smarttag");
            logMap.put("error", description);
            RfmLogger.logEvent("SmartTagHandler", "error", logMap, 1);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        //Injecting a javascript in the webviewclient to retrieve smarttag content
        if (view != null && url != null) {
            try {
                // The script does nothing unless the bridge exists. Content is read only when an
                // rtbcapi meta element is present; otherwise getSmartTagContent is still called,
                // with all three values null.
                view.loadUrl("javascript:" + (new StringBuilder("if(window['SMT_TAG_IFC'] != undefined )")).append("{")
                        .append("  var rtbcapi = null;")
                        .append("\tvar rtbAd = null;")
                        .append("var cType = null;")
                        .append("if( document.getElementsByName('rtbcapi')[0]){")
                        .append("rtbcapi=document.getElementsByName('rtbcapi')[0].getAttribute('content');")
                        .append("window.SMT_TAG_IFC.logMessage('printing rtbcapi '+rtbcapi);")
                        .append("if(document.getElementsByName('cTyp')[0]){cType =document.getElementsByName('cTyp')[0].getAttribute('content');}")
                        .append("if(document.getElementById('rtbad')){rtbAd = document.getElementById('rtbad').outerHTML;")
                        .append("window.SMT_TAG_IFC.logMessage('case 1=');")
                        .append("}")
                        .append("else if (document.getElementById('jsonContent')){rtbAd = document.getElementById('jsonContent').innerHTML;")
                        .append("window.SMT_TAG_IFC.logMessage('case 2='+rtbAd);")
                        .append("}")
                        .append("}")
                        .append("window.SMT_TAG_IFC.logMessage(rtbAd);")
                        .append("window.SMT_TAG_IFC.logMessage('end of content');")
                        .append("window.SMT_TAG_IFC.getSmartTagContent(rtbAd,rtbcapi,cType);")
                        .append("}")

                        .toString());
                view.removeAllViews();
            } catch (Exception e) {
                // The stack trace is printed only at verbose level. postSmartTag is then called
                // with nulls, so the response handler gets null content.
                if (RfmLogger.isVerboseEnabled()) {
                    e.printStackTrace();
                }
                // Notifying, no smart tag received.
                handler.postSmartTag(null, null, null);
            }
        }
    }
}
