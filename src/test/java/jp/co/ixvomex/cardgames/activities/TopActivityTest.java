/*
 * Checks the title screen: its music, the screen each button opens, the resume prompt for a saved
 * game, and how music carries across screens and stops in the background. setUp resets the media,
 * music and option state that other tests share. Started screens are read from Robolectric's queue
 * of started intents, and dialog buttons take effect only after the main looper is idled. The last
 * test drives the activity lifecycles by hand, in the order Android uses between screens, with
 * real-time waits in between.
 */
package jp.co.ixvomex.cardgames.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.Start;
import jp.co.ixvomex.cardgames.common.AppBean;
import jp.co.ixvomex.cardgames.options.GreatRichManGameOptions;
import jp.co.ixvomex.cardgames.util.MyHelpers;

@RunWith(RobolectricTestRunner.class)
public class TopActivityTest {
	/** The host's media, no music left from another test, and music on (options are shared by the tests). */
	@Before
	public void setUp() {
		Start.hostMedia();
		AppBean.stopBgm();
		GreatRichManGameOptions.loadGameList().enableBgm = true;
	}

	/**
	 * getNextStartedActivity takes the intent off the queue, so each call reports the next screen
	 * started.
	 */
	static String opened(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void titlePlaysItsMusicAndEachButtonOpensItsScreen() {
		// Cleared first, so the check below shows that the title screen sets it again; it becomes
		// true once the main looper has run 100 ms of posted work.
		TopActivity.inMobiInitialized = false;
		TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
		assertTrue(AppBean.isBgmPlaying());
		assertEquals(R.raw.bgm_title, AppBean.getBgmResId());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(TopActivity.inMobiInitialized);

		// buttons[i] must open screens[i]; both arrays are walked with the same index.
		int[] buttons = { R.id.top_rules, R.id.top_record, R.id.top_hiscore, R.id.top_help, R.id.top_info, R.id.top_play };
		Class<?>[] screens = { RulesActivity.class, RecordActivity.class, HiScoreActivity.class, HelpActivity.class, InfoActivity.class, PlayCardGameActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			top.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), opened(top));
		}
	}

	@Test
	public void playAsksWhetherToResumeASavedGame() {
		TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
		MyHelpers.saveBundleToFile(top, "playingInfo", new Bundle());
		// With a playingInfo file present, Play asks whether to resume. Yes keeps the file, opens
		// the game and leaves the title screen open.
		top.findViewById(R.id.top_play).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(MyHelpers.fileExists("playingInfo"));
		assertEquals(PlayCardGameActivity.class.getName(), opened(top));
		assertFalse(top.isFinishing());

		top = Robolectric.buildActivity(TopActivity.class).setup().get();
		// The file was kept, so the prompt appears again; no deletes the file and starts a new
		// game with gameId "0".
		top.findViewById(R.id.top_play).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(MyHelpers.fileExists("playingInfo"));
		Intent play = shadowOf(top).getNextStartedActivity();
		assertEquals("0", play.getStringExtra("gameId"));
	}

	@Test
	public void aGameClosedForRestoringIsOfferedAgainOnTheTitle() {
		MyHelpers.saveBundleToFile(MyHelpers.getContext(), "playingInfo", new Bundle());
		// With the game_restore flag set and a saved game, the title shows the resume prompt by
		// itself at launch. Yes opens the game and clears the flag.
		MyHelpers.savePreference("game_restore", true);
		TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PlayCardGameActivity.class.getName(), opened(top));
		assertFalse(top.isFinishing());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(top).getBoolean("game_restore", true));
	}

	/**
	 * Finds views by the back label's text and clicks the first one; it throws if the screen has
	 * no such view.
	 */
	static void clickBack(Activity activity) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(R.string.back), View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	@Test
	public void musicCarriesOverBetweenScreensAndStopsInTheBackground() throws Exception {
		ActivityController<TopActivity> top = Robolectric.buildActivity(TopActivity.class).setup();
		top.get().findViewById(R.id.top_rules).performClick();
		// Top is paused before the rules screen is created and stopped after it, as when Android
		// starts a new screen.
		top.pause();
		ActivityController<RulesActivity> rules = Robolectric.buildActivity(RulesActivity.class, shadowOf(top.get()).getNextStartedActivity()).setup();
		top.stop();
		// Real-time wait: the music must still be playing after the hand-over to the rules screen.
		Thread.sleep(700);
		assertTrue(AppBean.isBgmPlaying());

		clickBack(rules.get());
		assertTrue(rules.get().isFinishing());
		// Going back from rules: rules pauses, top returns to the front, and only then is rules
		// stopped and destroyed.
		rules.pause();
		top.restart().start().resume();
		rules.stop().destroy();
		Thread.sleep(700);
		assertTrue(AppBean.isBgmPlaying());

		// With no screen of the app in front, the music is expected to have stopped after 1.5 s.
		top.pause().stop();
		Thread.sleep(1500);
		assertFalse(AppBean.isBgmPlaying());

		// Each remaining screen's back button must finish it; the class name serves as the failure
		// message.
		for (Class<? extends Activity> screen : new Class[] { SettingsActivity.class, RecordActivity.class, HiScoreActivity.class, HelpActivity.class, InfoActivity.class }) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			clickBack(activity);
			assertTrue(screen.getName(), activity.isFinishing());
		}
	}
}
