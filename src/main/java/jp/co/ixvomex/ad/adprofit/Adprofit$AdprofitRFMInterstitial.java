/*
 * Wraps an RFM interstitial in a two-step flow. load builds an RFMAdView, wires its listener to
 * this object's listener, and requests an interstitial ad with the stored server and ids. show
 * publishes the instance through the static current field, starts AdprofitRFMInterstitialActivity,
 * and reports display. Only received and failed are forwarded from the view; its other callbacks
 * are empty.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.content.Intent;

import com.syrodex.sdk.RFMAdRequest;
import com.syrodex.sdk.RFMAdView;
import com.syrodex.sdk.RFMAdViewListener;

import java.lang.ref.WeakReference;

/**
 * RFM のインタースティシャル<br>
 * キャッシュ広告として読み込み、AdprofitRFMInterstitialActivity で表示する
 */
class Adprofit$AdprofitRFMInterstitial {
	/**
	 * Holds one instance for the whole process. show sets it before starting the activity, and
	 * each later show replaces it.
	 */
	static Adprofit$AdprofitRFMInterstitial current;
	Adprofit$AdprofitRFMInterstitial$AdprofitRFMInterstitialAdListener listener;
	RFMAdView adView;
	/**
	 * If the activity has been collected, load returns at once: no view is built and no listener
	 * method fires.
	 */
	WeakReference activityRef;
	String server;
	String pubId;
	String appId;

	Adprofit$AdprofitRFMInterstitial(Activity activity, String server, String pubId, String appId) {
		this.activityRef = new WeakReference(activity);
		this.server = server;
		this.pubId = pubId;
		this.appId = appId;
	}

	final void load() {
		Activity activity = (Activity) activityRef.get();
		if (activity == null) {
			return;
		}
		adView = new RFMAdView(activity);
		adView.setRFMAdViewListener(new RFMAdViewListener() {
			public void onAdRequested(RFMAdView view, String url, boolean success) {
			}

			public void onAdReceived(RFMAdView view) {
				if (listener != null) {
					listener.onAdReceived();
				}
			}

			public void onAdFailed(RFMAdView view) {
				// A failed load drops the view, so adView is null again until the next load.
				adView = null;
				if (listener != null) {
					listener.onAdFailed();
				}
			}

			public void didDisplayAd(RFMAdView view) {
			}

			public void didFailedToDisplayAd(RFMAdView view, String message) {
			}

			public void onAdResized(RFMAdView view, int width, int height) {
			}

			public void onAdStateChangeEvent(RFMAdView view, RFMAdViewListener.RFMAdViewEvent event) {
			}
		});
		RFMAdRequest request = new RFMAdRequest();
		request.setRFMParams(server, pubId, appId);
		request.setRFMAdAsInterstitial(true);
		adView.requestRFMAd(request);
	}

	final void show(Activity activity) {
		// current is assigned before startActivity, so the instance is in place before the
		// launched activity runs.
		current = this;
		activity.startActivity(new Intent(activity, AdprofitRFMInterstitialActivity.class));
		if (listener != null) {
			// onDisplayAd fires right after startActivity returns, not when the ad is drawn. show
			// does not check that load succeeded.
			listener.onDisplayAd();
		}
	}
}
