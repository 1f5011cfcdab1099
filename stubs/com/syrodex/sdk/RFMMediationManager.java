/*
 * Stand-in for the RFM ad SDK's mediation manager (part of the outside RFM ad service's SDK, missing
 * from the sources). AdManager makes one per ad request and hands it the parsed reply: it makes the
 * mediator for the ad's creative API ("rfm" RFMApiMediator, "html" HTMLAdMediator, "smarttag"
 * rendered first by SmartTagHandler, or a mediator's class name such as CachedViewMediator), loads
 * the ad into the RFMAdView, and turns the mediator's events into the view's state and its
 * listener's callbacks. A banner is displayed as soon as it has loaded; a cacheable ad waits for
 * RFMAdView.showCachedAd.
 */
package com.syrodex.sdk;

import android.content.Context;
import android.graphics.Rect;

import com.syrodex.core.RfmLogger;
import com.syrodex.sdk.ui.mediator.HTMLAdMediator;
import com.syrodex.sdk.ui.mediator.RFMApiMediator;
import com.syrodex.sdk.ui.mediator.RFMBaseMediator;

import java.util.List;

class RFMMediationManager implements AdUIManager, RFMBaseMediator.RFMMediatorListener, SmartTagResponseHandler {

	private static final String LOG_TAG = "RFMMediationManager";
	private final RFMAdView adView;
	private final RFMAdViewListener listener;
	private final String serverName;
	private Context context;
	private RFMBaseMediator mediator;
	private AdResponse adResponse;
	private boolean loaded;

	RFMMediationManager(RFMAdView adView, RFMAdViewListener listener, String serverName) {
		this.adView = adView;
		this.listener = listener;
		this.serverName = serverName;
	}

	@Override
	public void processResponse(String response, List adResponses) {
		adResponse = adResponses == null || adResponses.isEmpty() ? null : (AdResponse) adResponses.get(0);
		if (adResponse == null || !"ok".equals(adResponse.getStatus()) || adResponse.getCreativeApi() == null) {
			OnMediatorDidFailToLoadAd("no ad in the response from " + serverName);
		} else if ("smarttag".equals(adResponse.getCreativeApi())) {
			new SmartTagHandler(this).processRevvSmartTag(adResponse, context != null ? context : adView.getContext());
		} else {
			loadMediator();
		}
	}

	@Override
	public void processSmartTag(String html, String api, String cType) {
		if (html == null) {
			OnMediatorDidFailToLoadAd("no ad in the smart tag");
			return;
		}
		adResponse.setCreativeCode(html);
		if (api != null) {
			adResponse.setCreativeApi(api);
		}
		loadMediator();
	}

	private void loadMediator() {
		String api = adResponse.getCreativeApi();
		try {
			mediator = "rfm".equals(api) ? new RFMApiMediator() : "html".equals(api) ? new HTMLAdMediator()
					: Class.forName(api).asSubclass(RFMBaseMediator.class).newInstance();
		} catch (Exception e) {
			OnMediatorDidFailToLoadAd("no mediator for creative api " + api);
			return;
		}
		mediator.init(this, adView);
		mediator.loadAd(adResponse);
	}

	@Override
	public boolean displayAd() {
		return loaded && mediator != null && mediator.displayCreative();
	}

	@Override
	public RFMAdView getAdView() {
		return adView;
	}

	@Override
	public void resetAdViews() {
		if (mediator != null) {
			mediator.resetMediatorAdView();
			mediator.resetMediator();
			mediator = null;
		}
		loaded = false;
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}

	/** The creative views lie inside the RFMAdView and move with it. */
	@Override
	public void activityAdPositionChanged(Rect rect) {
	}

	@Override
	public void OnMediatorDidFinishLoadingAd(String creativeApi) {
		loaded = true;
		if (listener != null) {
			listener.onAdReceived(adView);
		}
		if (!adView.isCacheableAd()) {
			AdManager.getInstance().handleAction(AdManager.ACTION_ADDISPLAY, adView, null);
		}
	}

	@Override
	public void OnMediatorDidFailToLoadAd(String error) {
		if (RfmLogger.isInfoEnabled()) {
			RfmLogger.logInfo(LOG_TAG, "adRequestStatus", error);
		}
		if (listener != null) {
			listener.onAdFailed(adView);
		}
		AdManager.getInstance().removeAdView(adView);
	}

	@Override
	public void OnMediatorWillPresentFullScreenAd(boolean fromUser) {
		notifyEvent(RFMAdViewListener.RFMAdViewEvent.FULL_SCREEN_AD_WILL_DISPLAY);
	}

	@Override
	public void OnMediatoDidPresentFullScreenAd(boolean fromUser) {
		adView.changeStateToNew(adView.getAdStateRO().stateOnFullScreen(), LOG_TAG);
		notifyEvent(RFMAdViewListener.RFMAdViewEvent.FULL_SCREEN_AD_DISPLAYED);
	}

	@Override
	public void OnMediatorWillDismissFullScreenAd(boolean fromUser) {
		notifyEvent(RFMAdViewListener.RFMAdViewEvent.FULL_SCREEN_AD_WILL_DISMISS);
	}

	@Override
	public void OnMediatorDidDismissFullScreenAd(boolean fromUser) {
		adView.changeStateToNew(adView.getAdStateRO().stateOnDismiss(), LOG_TAG);
		notifyEvent(RFMAdViewListener.RFMAdViewEvent.FULL_SCREEN_AD_DISMISSED);
	}

	@Override
	public void OnMediatorWillDismissInterstitialAd() {
		notifyEvent(RFMAdViewListener.RFMAdViewEvent.INTERSTITIAL_AD_WILL_DISMISS);
	}

	@Override
	public void OnMediatorDidDismissInterstitialAd() {
		notifyEvent(RFMAdViewListener.RFMAdViewEvent.INTERSTITIAL_AD_DISMISSED);
	}

	/** A browser over a landing view or an interstitial has closed; the ad stays full screen. */
	@Override
	public void OnBrowserDismissed() {
		adView.changeStateToNew(adView.getAdStateRO().stateOnDismiss(), LOG_TAG);
	}

	@Override
	public void onAdTouched() {
		notifyEvent(RFMAdViewListener.RFMAdViewEvent.AD_CLICKED);
	}

	/** Ad-issue reports are off (RFMAdView.isAdIssueReportEnabled), so a report gesture is only logged. */
	@Override
	public void onGestureDetected() {
		if (RfmLogger.isInfoEnabled()) {
			RfmLogger.logInfo(LOG_TAG, "adissue", "report gesture");
		}
	}

	@Override
	public void onAutoRedirectBlocked(String url) {
		if (RfmLogger.isInfoEnabled()) {
			RfmLogger.logInfo(LOG_TAG, "adissue", "blocked redirect to " + url);
		}
	}

	private void notifyEvent(RFMAdViewListener.RFMAdViewEvent event) {
		if (listener != null) {
			listener.onAdStateChangeEvent(adView, event);
		}
	}
}
