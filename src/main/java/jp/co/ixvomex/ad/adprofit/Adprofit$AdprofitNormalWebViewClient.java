/*
 * Decides the fate of a web ad from the first load event. A clean page finish attaches the banner,
 * or reports to loadedCallback when one is set. An error posts the web failover, or calls the
 * callback's failure method. Every link tap goes to an external viewer.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * 広告用 WebView のクライアント<br>
 * エラーなく読み込めたときだけ広告を表示し、エラーなら次の広告へ。リンクは外部で開く
 */
class Adprofit$AdprofitNormalWebViewClient extends WebViewClient {
	/**
	 * These refs are weak, so the client does not keep Adprofit, the activity or the parent alive.
	 * Once any of them is collected, results are dropped.
	 */
	WeakReference adprofitRef;
	WeakReference activityRef;
	WeakReference parentRef;
	int slotId;
	/**
	 * When loadedCallback is non-null, results go only to it and the banner path is skipped. The
	 * constructor never sets it.
	 */
	Adprofit$AdprofitInterstitial$LoadedCallback loadedCallback;
	boolean loaded;
	boolean failed;

	public Adprofit$AdprofitNormalWebViewClient(Adprofit adprofit, WebView view, Activity activity, ViewGroup parent, int slotId) {
		this.adprofitRef = new WeakReference(adprofit);
		this.activityRef = new WeakReference(activity);
		this.parentRef = new WeakReference(parent);
		this.slotId = slotId;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Only the first outcome counts. If an error came first, a later page finish will not
		// attach, and a finish reached first makes later errors ignored.
		if (loaded || failed) {
			return;
		}
		loaded = true;
		if (loadedCallback != null) {
			loadedCallback.onAdViewLoaded(view);
			return;
		}
		Adprofit adprofit = (Adprofit) adprofitRef.get();
		Activity activity = (Activity) activityRef.get();
		ViewGroup parent = (ViewGroup) parentRef.get();
		if (adprofit != null && activity != null && parent != null) {
			// The pending timeout is cancelled before attaching, which stops it from also acting
			// on this slot.
			adprofit.cancelTimeout();
			adprofit.attachBanner(parent, view, activity);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if (loaded || failed) {
			return;
		}
		failed = true;
		if (loadedCallback != null) {
			loadedCallback.onLoadFailed();
			return;
		}
		Adprofit adprofit = (Adprofit) adprofitRef.get();
		Activity activity = (Activity) activityRef.get();
		ViewGroup parent = (ViewGroup) parentRef.get();
		if (adprofit != null && activity != null && parent != null) {
			// The failover runnable is posted to the UI thread, because it removes views from the
			// parent.
			activity.runOnUiThread(new Adprofit$WebAdBannerFailover(adprofit, parent, view, activity));
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Activity activity = (Activity) activityRef.get();
		if (activity != null) {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The method returns true even when there is no activity or startActivity throws. The
		// WebView therefore never navigates itself.
		return true;
	}
}
