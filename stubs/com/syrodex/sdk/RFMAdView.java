/*
 * Stand-in for the RFM ad SDK's ad view (part of the outside RFM ad service's SDK, missing from the
 * sources). The app puts it in its layout and asks it for an ad; it hands each call to AdManager
 * (request, display, reset), and keeps the AdState that AdManager, the mediation manager and the
 * creative views go by. A request flagged interstitial (RFMAdRequest.setRFMAdAsInterstitial) is
 * cached once loaded and shown by showCachedAd; a banner is shown as soon as it has loaded.
 */
package com.syrodex.sdk;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.syrodex.sdk.adissue.AdIssueData;
import com.syrodex.sdk.adissue.AdIssueManager;
import com.syrodex.sdk.ui.mediator.RFMAdForensicsTwoFingerHoldGesture;
import com.syrodex.sdk.ui.mediator.RFMAdViewTouchListener;

public class RFMAdView extends FrameLayout {

	private static final String LOG_TAG = "RFMAdView";
	private RFMAdViewListener listener;
	private RFMAdRequest adRequest;
	private final AdState adState = new AdState();
	private final AdState.AdStateRO adStateRO = new AdState.AdStateRO(adState);
	private final RFMAdViewTouchListener touchGesture = new RFMAdForensicsTwoFingerHoldGesture();
	private final AdIssueData adIssueData = new AdIssueData();
	private String userAgent;

	public RFMAdView(Context context) {
		super(context);
	}

	public void setRFMAdViewListener(RFMAdViewListener listener) {
		this.listener = listener;
	}

	public RFMAdViewListener getRFMAdViewListener() {
		return listener;
	}

	public void enableHWAcceleration(boolean enable) {
		setLayerType(enable ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
	}

	public boolean requestRFMAd(RFMAdRequest request) {
		adRequest = request;
		return AdManager.getInstance().handleAction(AdManager.ACTION_ADREQUEST, this, null);
	}

	public void showCachedAd() throws RFMException {
		if (!isCacheableAd() || !AdManager.getInstance().handleAction(AdManager.ACTION_ADDISPLAY, this, null)) {
			throw new RFMException("No cached ad to show");
		}
	}

	public void rfmAdViewDestroy() {
		AdManager.getInstance().handleAction(AdManager.ACTION_ADRESET, this, null);
		removeAllViews();
	}

	public RFMAdRequest getAdRequest() {
		return adRequest;
	}

	public AdState.AdStateRO getAdStateRO() {
		return adStateRO;
	}

	public void resetAdStateToInit(String tag) {
		adState.reset();
	}

	public void changeStateToNew(AdState.AdViewState state, String tag) {
		adState.changeState(state);
	}

	public boolean isCacheableAd() {
		return adRequest != null && adRequest.isAdInterstitial();
	}

	/** A loaded ad waits for display while its request state lasts. */
	public boolean isAdAvailableToDisplay() {
		return adState.isAdInWaiting();
	}

	public String getUserAgent() {
		if (userAgent == null) {
			userAgent = new WebView(getContext()).getSettings().getUserAgentString();
		}
		return userAgent;
	}

	/** Nothing in the app turns ad-issue reports on. */
	public boolean isAdIssueReportEnabled() {
		return false;
	}

	public boolean isAdIssueAutoRedirectReportEnabled() {
		return false;
	}

	public void collectAdIssueData(AdIssueManager.REPORT_TYPE type, String data) {
		adIssueData.put(type.name(), data);
	}

	public Context getmContext() {
		return getContext();
	}

	public String getCurrentRequestServerUrl() {
		return adRequest.getRFMServerName() + "ad_request";
	}

	public RFMAdViewTouchListener getRFMAdForensicsTouchGesture() {
		return touchGesture;
	}
}
