/*
 * Drives a house-ad WebView for AdprofitMyCorpAd: the page is made visible when loading finishes,
 * but only if no load error was recorded. Taps on http, https or market links are handed to the
 * owning activity as view intents, and other URLs load in place. errorOccurred is never reset, so
 * one error keeps the view hidden for as long as this client is installed; AdprofitMyCorpAd.load
 * installs a new client on each reload.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// WebView用のクライアント
class AdprofitMyCorpAd$MyWebViewClient extends WebViewClient {
	private boolean errorOccurred;
	final AdprofitMyCorpAd corpAd;

	private AdprofitMyCorpAd$MyWebViewClient(AdprofitMyCorpAd ad) {
		corpAd = ad;
	}

	AdprofitMyCorpAd$MyWebViewClient(AdprofitMyCorpAd ad, byte unused) {
		this(ad);
	}

	// ページが読み込まれた時の処理（エラーが発生していない場合のみ表示する）
	@Override
	public void onPageFinished(WebView webView, String url)
	{

		webView.setVisibility((errorOccurred) ? View.INVISIBLE : View.VISIBLE);
	}

	// リンクが選択された時の処理
	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url)
	{

		if (webView == null && url == null) {
			return false;
		}

		if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("market://")) {
			Activity activity = (Activity)corpAd.activityRef.get();
			if (activity != null) {
				Uri uri = Uri.parse(url);
				final Intent intent = new Intent("android.intent.action.VIEW", uri);
				activity.startActivity(intent);
			}

		} else {
			webView.loadUrl(url);
		}
		return true;
	}

	// エラーが発生した場合の処理
	@Override
	public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
	{

		String.format("%d %s %s", new Object[]{Integer.valueOf(errorCode), description, failingUrl});

		errorOccurred = true;
	}
}
