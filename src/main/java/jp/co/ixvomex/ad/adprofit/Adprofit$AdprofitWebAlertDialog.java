/*
 * Shows HTML text in a WebView inside an OK-only alert dialog, then logs an impression event for
 * the slot.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;

/**
 * HTML のお知らせを WebView で表示するダイアログ
 */
class Adprofit$AdprofitWebAlertDialog {
	static void show(Activity activity, String html, int slotId) {
		WebView webView = new WebView(activity);
		// The base URL and history URL are null, and the HTML string is passed as UTF-8 text.
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		new AlertDialog.Builder(activity).setView(webView).setPositiveButton("OK", null).show();
		// The event label is the slot id as a string; for slot 7 it is "7".
		Adprofit.sendEvent("Alert", "Imp", "" + slotId);
	}
}
