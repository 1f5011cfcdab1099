/*
 * A WebView subclass that adds only the single-argument Context constructor.
 */
package jp.co.ixvomex.ad.adprofit;

import android.content.Context;
import android.webkit.WebView;

public class Adprofit$AdprofitWebView extends WebView {
	public Adprofit$AdprofitWebView(Context context) {
		super(context);
	}
}
