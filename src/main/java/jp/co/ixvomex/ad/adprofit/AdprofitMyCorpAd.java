/*
 * Builds a house-ad page URL from a path and loads it into a WebView, with throttling. load
 * reloads only on the first call, after more than a day, or after more than a minute while the
 * view is not visible. Each reload hides the view, installs a new MyWebViewClient that later shows
 * it, and records the time. Every call keeps the activity weakly for the client to open links.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import jp.co.ixvomex.ad.util.MyHelpers;

public class AdprofitMyCorpAd {
    private String url;

    public AdprofitMyCorpAd(String path) {
        if (path.startsWith("http:") || path.startsWith("https:")) {
            this.url = path;
        } else {
            // Four parts a_b_c_d map to common_b_c.d.html?a, and three parts use 4 as the third
            // value, so x_y_z gives common_y_z.4.html?x; any other count uses path.html.
            String[] parts = path.split("_");
            if (parts.length == 4) {
                this.url = String.format("http://adhost.example/housead/common_%s_%s.%s.html?%s"
                    , parts[1], parts[2], parts[3], parts[0]);
            } else if (parts.length == 3) {
                this.url = String.format("http://adhost.example/housead/common_%s_%s.%s.html?%s"
                    , parts[1], parts[2], 4, parts[0]);
            } else {
                this.url = String.format("http://adhost.example/housead/%s.html", path);
            }
        }
    }

    private long lastLoadTime;
    WeakReference activityRef;

    // ロード処理
    public final void load(Activity activity, WebView webView) {
        long currentTime = System.currentTimeMillis();

        // 前回のロードから一定時間（1日、非表示中は1分）経つまでは再ロードしない
        if (activityRef == null || (currentTime - lastLoadTime) > 86400000L ||
            (webView.getVisibility() != View.VISIBLE && (currentTime - lastLoadTime) > 60000L)) {

            // 透明Webviewの設定
            MyHelpers.setTransparentLayer(webView);

            webView.setVisibility(View.INVISIBLE);                   // 非表示状態にする
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY); // スクロールバーをオーバーレイ表示にする
            webView.setWebViewClient(new AdprofitMyCorpAd$MyWebViewClient(this, (byte) 0)); // 処理はこのクラスに委譲する
            webView.getSettings().setJavaScriptEnabled(true);        // JavaScriptを可能にする

            // 広告のロード
            lastLoadTime = System.currentTimeMillis();
            "load MyCorpAd ".toString().concat(url);
            webView.loadUrl(url);
        }

        // 親ActivityのWeakReferenceを設定する
        activityRef = new WeakReference(activity);
    }
}
