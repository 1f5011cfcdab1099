/*
 * Chrome client for a web ad view that watches load progress and handles new-window requests. If
 * progress is still below 100 more than ten seconds after construction, it passes the view to
 * Adprofit.failWebViewLoad. Each new window gets a fresh WebView that uses the same view client.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class Adprofit$WebAdChromeClient extends WebChromeClient {

    final Adprofit adprofit;
    final Adprofit$AdprofitNormalWebViewClient client;
    final String url;
    final Activity activity;
    /**
     * This is set once in the constructor, so the ten-second limit counts from when the client was
     * created, not from each page load.
     */
    long startTime;

    @Override
    public void onProgressChanged(WebView webview, int i) {
        long l = System.currentTimeMillis();
        // Reload when the page is still incomplete after 10 seconds.
        if (i < 100 && l - startTime > 10000L)
        {
            // Every progress callback past the limit calls this again; for example, callbacks at
            // 10.5 s and 12 s with progress 80 both reach it.
            Adprofit.failWebViewLoad(webview, client, url);
        }
    }

    @Override
    public boolean onCreateWindow(WebView webview, boolean flag, boolean flag1, Message message) {
        WebView webview1 = new WebView(activity);
        webview1.setWebViewClient(client);
        WebView.WebViewTransport webviewtransport = (WebView.WebViewTransport)message.obj;
        webviewtransport.setWebView(webview1);
        // Sending the message with the transport filled completes the window request, and
        // returning true tells WebView that a window was provided.
        message.sendToTarget();
        return true;
    }

    Adprofit$WebAdChromeClient(Adprofit adprofit, Adprofit$AdprofitNormalWebViewClient client, String url, Activity activity) {
        this.adprofit = adprofit;
        this.client = client;
        this.url = url;
        this.activity = activity;
        startTime = System.currentTimeMillis();
    }
}
