/*
 * Stand-in for the RFM ad SDK's ad view state (part of the outside RFM ad service's SDK, missing
 * from the sources). An RFMAdView goes INIT -> BANNER_REQ or INTERSTITIAL_REQ (request sent, ad
 * loading) -> BANNER_DISP or INTERSTITIAL_DISP (shown). A banner opened full screen (expanded, or
 * its click-through browser) is LANDING_DISP; a browser opened from a landing view or an
 * interstitial is BROWSER_DISP, and closing it returns to the state it came from. Only RFMAdView
 * changes the state; the views get the read-only AdStateRO.
 */
package com.syrodex.sdk;

public class AdState {

	public enum AdViewState {
		INIT, BANNER_REQ, BANNER_DISP, INTERSTITIAL_REQ, INTERSTITIAL_DISP, LANDING_DISP, BROWSER_DISP
	}

	private AdViewState current = AdViewState.INIT;
	private AdViewState previous = AdViewState.INIT;

	void changeState(AdViewState state) {
		previous = current;
		current = state;
	}

	void reset() {
		previous = current = AdViewState.INIT;
	}

	public AdViewState getCurrentState() {
		return current;
	}

	AdViewState getPreviousState() {
		return previous;
	}

	public boolean isAdInInit() {
		return getCurrentState() == AdViewState.INIT;
	}

	/** A request is under way: a new one is refused. */
	public boolean isAdInWaiting() {
		return getCurrentState() == AdViewState.BANNER_REQ || getCurrentState() == AdViewState.INTERSTITIAL_REQ;
	}

	public boolean isAdInBannerView() {
		return getCurrentState() == AdViewState.BANNER_DISP;
	}

	public boolean isAdInLandingView() {
		return getCurrentState() == AdViewState.LANDING_DISP;
	}

	/** Nothing in the SDK resizes an ad. */
	public boolean isAdResized() {
		return false;
	}

	public boolean isAdInterstitial() {
		return getCurrentState() == AdViewState.INTERSTITIAL_REQ || getCurrentState() == AdViewState.INTERSTITIAL_DISP;
	}

	public boolean isTransitionFromBrowserToLanding() {
		return getCurrentState() == AdViewState.BROWSER_DISP && getPreviousState() == AdViewState.LANDING_DISP;
	}

	public boolean isTransitionFromBrowserToInterstitial() {
		return getCurrentState() == AdViewState.BROWSER_DISP && getPreviousState() == AdViewState.INTERSTITIAL_DISP;
	}

	/** The state once the ad (or a browser over it) is shown full screen. */
	AdViewState stateOnFullScreen() {
		switch (getCurrentState()) {
		case BANNER_DISP:
			return AdViewState.LANDING_DISP;
		case LANDING_DISP:
		case INTERSTITIAL_DISP:
			return AdViewState.BROWSER_DISP;
		default:
			return getCurrentState();
		}
	}

	/** The state once the full-screen ad or browser is closed. */
	AdViewState stateOnDismiss() {
		switch (getCurrentState()) {
		case LANDING_DISP:
			return AdViewState.BANNER_DISP;
		case BROWSER_DISP:
			return getPreviousState();
		default:
			return getCurrentState();
		}
	}

	/** A read-only view of an ad view's state. */
	public static class AdStateRO extends AdState {
		private final AdState state;

		AdStateRO(AdState state) {
			this.state = state;
		}

		@Override
		public AdViewState getCurrentState() {
			return state.getCurrentState();
		}

		@Override
		AdViewState getPreviousState() {
			return state.getPreviousState();
		}
	}
}
