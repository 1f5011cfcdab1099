/*
 * Drives the Five ad classes through AdService the way the ad layer does, under Robolectric. One
 * test checks that AdService takes only one config, and that an interstitial load reports a
 * no-fill error to its listener once the main looper runs. The other test builds an
 * InterstitialDialog with sound toggles and checks its volume.
 */
package com.ads.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/** The Five ads as the ad layer drives them: the SDK is set up through AdService, then ads load. */
@RunWith(RobolectricTestRunner.class)
public class FiveAdTest {

	final List<String> events = new ArrayList<String>();

	@Test
	public void adsLoadThroughTheSetUpSdkAndReportErrors() {
		// Clears the shared AdManager2 instance so the SDK set up by another test does not carry
		// over into this one.
		AdManager2.instance = null;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdConfig config = new AdConfig("app1");
		config.features = EnumSet.of(AdSize2.INTERSTITIAL_LANDSCAPE, AdSize2.IN_FEED);
		AdService.initialize2(activity, config);
		AdConfig other = new AdConfig("app2");
		try {
			// A second call with a different app config must throw IllegalArgumentException, and
			// reaching the next line fails the test.
			AdService.initialize2(activity, other);
			throw new AssertionError("a second config was taken");
		} catch (IllegalArgumentException expected) {
		}

		FiveInterstitialAd interstitial = new FiveInterstitialAd(activity, "slot1");
		interstitial.setListener(new Events());
		interstitial.load();
		assertEquals(AdState.LOADING, interstitial.a());
		// The no-fill error reaches Events only after the queued main-looper work runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[error NO_FILL]", events.toString());
		assertEquals(AdState.ERROR, interstitial.a());
	}

	@Test
	public void soundTogglesOfTheFullScreenAdMuteAndUnmute() {
		AdManager2.instance = null;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdService.initialize2(activity, new AdConfig("app1"));
		SizedAd.Creative creative = new SizedAd.Creative();
		creative.size = new MovieSize(320, 180);
		creative.media = new SizedAd.Media();
		FullscreenConfig config = new FullscreenConfig();
		config.clickType = FullscreenClickType.TOGGLE_SOUND;
		config.topLeft = new FullscreenControlConfig();
		config.topLeft.controlType = FullscreenControlType.CLICKABLE_TEXT;
		config.topLeft.clickType = FullscreenClickType.TOGGLE_SOUND;
		InterstitialDialog dialog = new InterstitialDialog(activity, null, new AdListenerHolder(),
				new AdPlayer(null, null), new SizedAd(creative), config, 100);
		// Volume starts at 0. Clicking the parent's third child turns it to 100, and a content
		// action, whose click type is also TOGGLE_SOUND, turns it back to 0.
		assertEquals(0, dialog.adView.getVolume());
		((android.view.ViewGroup)dialog.adView.getParent()).getChildAt(2).performClick();
		assertEquals(100, dialog.adView.getVolume());
		dialog.adView.contentActionListener.onContentAction(dialog.adView);
		assertEquals(0, dialog.adView.getVolume());
	}

	/**
	 * Turns each listener callback into a short string in events, so a test can compare the whole
	 * sequence as one list.
	 */
	class Events implements l {
		public void onFiveAdClick(h ad) { events.add("click"); }
		public void onFiveAdClose(h ad) { events.add("close"); }
		public void onFiveAdError(h ad, AdErrorCode errorCode) { events.add("error " + errorCode); }
		public void onFiveAdLoad(h ad) { events.add("load"); }
		public void onFiveAdPause(h ad) { events.add("pause"); }
		public void onFiveAdReplay(h ad) { events.add("replay"); }
		public void onFiveAdResume(h ad) { events.add("resume"); }
		public void onFiveAdStart(h ad) { events.add("start"); }
		public void onFiveAdViewThrough(h ad) { events.add("viewThrough"); }
	}
}
