/*
 * Stand-in for the RFM ad SDK's in-app browser (part of the outside RFM ad service's SDK, missing
 * from the sources): shows the extra "cust_url" in a WebView; Back goes back in its history, then
 * closes it. On closing it broadcasts the action in the extra "close_intent", or the HTML ad
 * view's dismissed action when there is none, so that the ad view that opened it hears of it.
 */
package com.syrodex.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class HTMLBrowserView extends Activity {

	static final String DEFAULT_CLOSE_ACTION = "com.syrodex.sdk.rfmad.htmlbrowser.dismissed";
	private WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("cust_url"));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		String action = getIntent().getStringExtra("close_intent");
		sendBroadcast(new Intent(action != null ? action : DEFAULT_CLOSE_ACTION).setPackage(getPackageName()));
		super.finish();
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}
}
