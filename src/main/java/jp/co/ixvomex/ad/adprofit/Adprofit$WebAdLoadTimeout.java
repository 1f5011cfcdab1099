/*
 * Delayed check for a web ad load: when run, it calls Adprofit.failWebViewLoad unless the view
 * client has marked the page as loaded.
 */
package jp.co.ixvomex.ad.adprofit;

import android.webkit.WebView;

class Adprofit$WebAdLoadTimeout implements Runnable {

    final Adprofit adprofit;
    final Adprofit$AdprofitNormalWebViewClient client;
    final WebView view;
    final String url;

    @Override
    public void run() {
        // client.loaded is read at run time, so a load that finished before the delay makes this
        // do nothing.
        if (!client.loaded) {
            Adprofit.failWebViewLoad(view, client, url);
        }
    }

    Adprofit$WebAdLoadTimeout(Adprofit adprofit, Adprofit$AdprofitNormalWebViewClient client, WebView view, String url) {
        this.adprofit = adprofit;
        this.client = client;
        this.view = view;
        this.url = url;
    }
}
