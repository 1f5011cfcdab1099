/*
 * Walks AdState through banner and interstitial flows and reads it back through AdStateRO, which
 * wraps the same object. Full screen from a shown banner goes to the landing view and from there
 * to the browser, and dismiss retraces those steps. An interstitial's browser dismisses straight
 * back to the interstitial.
 */
package com.syrodex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrodex.sdk.AdState.AdViewState;

import org.junit.Test;

/** The ad view's state rules that the mediation manager and the creative views go by. */
public class AdStateTest {

	final AdState state = new AdState();
	/**
	 * Reads the same AdState, so each go() shows through it at once.
	 */
	final AdState.AdStateRO readOnly = new AdState.AdStateRO(state);

	void go(AdViewState next) {
		state.changeState(next);
	}

	@Test
	public void bannerLandingAndBrowserReturnTheWayTheyCame() {
		go(AdViewState.BANNER_REQ);
		assertTrue(readOnly.isAdInWaiting());
		go(AdViewState.BANNER_DISP);
		go(readOnly.stateOnFullScreen());
		assertTrue(readOnly.isAdInLandingView());
		go(readOnly.stateOnFullScreen());
		assertEquals(AdViewState.BROWSER_DISP, readOnly.getCurrentState());
		assertTrue(readOnly.isTransitionFromBrowserToLanding());
		assertFalse(readOnly.isTransitionFromBrowserToInterstitial());
		go(readOnly.stateOnDismiss());
		assertTrue(readOnly.isAdInLandingView());
		go(readOnly.stateOnDismiss());
		assertTrue(readOnly.isAdInBannerView());
		// Dismiss from the banner view leaves it at BANNER_DISP.
		assertEquals(AdViewState.BANNER_DISP, readOnly.stateOnDismiss());
	}

	@Test
	public void interstitialBrowserReturnsToTheInterstitial() {
		go(AdViewState.INTERSTITIAL_REQ);
		assertTrue(readOnly.isAdInterstitial() && readOnly.isAdInWaiting());
		go(AdViewState.INTERSTITIAL_DISP);
		assertTrue(readOnly.isAdInterstitial() && !readOnly.isAdInWaiting());
		go(readOnly.stateOnFullScreen());
		assertTrue(readOnly.isTransitionFromBrowserToInterstitial());
		go(readOnly.stateOnDismiss());
		assertEquals(AdViewState.INTERSTITIAL_DISP, readOnly.getCurrentState());
		state.reset();
		assertTrue(readOnly.isAdInInit());
		assertEquals(AdViewState.INIT, readOnly.stateOnFullScreen());
	}
}
