/*
 * Exercises the Ad and Adprofit helpers without a network: the interstitial's own fallback screen,
 * the confirm dialog that can carry a large ad, and the case where no large ad loaded. setUp
 * points Adprofit's settings download at a local closed port and sets MyHelpers.activity to a
 * fresh activity. Callbacks are Runnables that append a name to events, so each test checks which
 * callbacks ran and in what order. Dialog callbacks run only after the main looper is idled.
 */
package jp.co.ixvomex.cardgames.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jp.co.ixvomex.ad.adprofit.Adprofit;
import jp.co.ixvomex.ad.adprofit.AdprofitInterstitialActivity;
import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.util.MyHelpers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
	Activity activity;
	/**
	 * JUnit creates a new instance for each test, so names never carry over from one test to the
	 * next.
	 */
	final List<String> events = new ArrayList<String>();

	@Before
	public void setUp() {
		// 設定の取得先はこの機械の閉じたポート
		Adprofit.settingsUrl = "http://127.0.0.1:9/%s.tsv";
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		MyHelpers.activity = activity;
	}

	Runnable event(final String name) {
		return new Runnable() {
			public void run() {
				events.add(name);
			}
		};
	}

	@Test
	public void withNoConnectionTheMoreAppsScreenOpensAndReportsShowAndDismiss() {
		// Clearing the active network makes showBanner open Adprofit's own interstitial activity.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Adprofit interstitial = Ad.createInterstitialAd();
		interstitial.setCallbacks(event("shown"), event("dismissed"));
		interstitial.showBanner(activity, null);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdprofitInterstitialActivity.class.getName(), started.getComponent().getClassName());

		ActivityController<AdprofitInterstitialActivity> screen = Robolectric.buildActivity(AdprofitInterstitialActivity.class, started).setup();
		// Under the default portrait configuration, the portrait English content is shown and the
		// landscape one is gone.
		assertEquals(View.VISIBLE, screen.get().findViewById(R.id.contents_p_en).getVisibility());
		assertEquals(View.GONE, screen.get().findViewById(R.id.contents_l_en).getVisibility());
		// Closing finishes the screen and runs the dismissed callback after the shown callback.
		screen.get().onClickClose(null);
		assertTrue(screen.get().isFinishing());
		assertEquals("[shown, dismissed]", events.toString());
	}

	@Test
	public void theConfirmDialogShowsTheLargeAdAndRunsTheChosenButton() {
		Ad.attachLargeAd(activity);
		// detachAdView hands back the large ad attached above, taken out of its parent so the
		// dialog can hold it.
		View adView = Ad.detachAdView(activity);
		assertNotNull(adView);
		assertNull(adView.getParent());
		// An ad view with no message: yes runs the yes callback, then the closed callback.
		Ad.showConfirmDialog(adView, null, "OK", "Cancel", event("yes"), event("no"), event("closed"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals("[yes, closed]", events.toString());

		// A message with no view and no closed callback, so pressing no adds only "no" to the
		// list.
		Ad.showConfirmDialog(null, "Back to the title?", "OK", "Cancel", event("yes"), event("no"), null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[yes, closed, no]", events.toString());
	}

	@Test
	public void withEveryLargeAdFailedThereIsNoAdViewToDetach() {
		// Starts from a reset Ad state. After idling, every large ad load has failed and no view
		// is left to detach.
		Ad.reset();
		Ad.attachLargeAd(activity);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(Ad.detachAdView(activity));
	}
}
