/*
 * Base screen that shows url in a WebView. A subclass sets url and layoutResId before calling
 * onCreate, and may also set webViewClient. If none is set, a DefaultWebViewClient is made that
 * asks shouldOverrideUrl about each link and hides the layout's progress bar when a page finishes.
 */
package jp.co.ixvomex.cardgames.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

import jp.co.ixvomex.cardgames.R;

/**
 * WebView でページを表示する画面の基底クラス（url と layoutResId はサブクラスが onCreate の前に設定）
 */
public class WebActivity extends CardGameBaseActivity {
	protected String url;
	protected int layoutResId;
	protected WebViewClient webViewClient;

	/**
	 * onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// layoutResId is read here, so a subclass that sets it after super.onCreate inflates the
		// wrong layout.
		setContentView(layoutResId);

		if (webViewClient == null) {
			DefaultWebViewClient client = new DefaultWebViewClient();
			// The client holds the screen only weakly, so it does not keep a closed screen alive;
			// once the screen is gone, links fall back to normal loading.
			client.activityRef = new WeakReference<>(this);
			webViewClient = client;
		}
		// This also matches a supplied client that extends DefaultWebViewClient, so such a client
		// gets the progress bar too.
		if (webViewClient instanceof DefaultWebViewClient) {
			((DefaultWebViewClient) webViewClient).progressBar = findViewById(R.id.progressBar);
		}
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(webViewClient);
		webView.loadUrl(url);
	}

	/**
	 * リンクをこの画面で処理したら true
	 */
	protected boolean shouldOverrideUrl(String url) {
		return false;
	}

	public static class DefaultWebViewClient extends WebViewClient {
		public WeakReference<WebActivity> activityRef;
		public View progressBar;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			WebActivity activity = activityRef.get();
			// Returning false lets the WebView load the link itself.
			return activity != null && activity.shouldOverrideUrl(url);
		}

		/**
		 * ページ読み込み終了
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			// A layout without a progressBar leaves this null, and nothing is hidden.
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
		}
	}
}
