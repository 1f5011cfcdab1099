/*
 * Checks the settings screen: each choice is written to the default shared preferences, and
 * choices that affect the game are announced through the MyNotificationCenter singleton. Game
 * records, in order, the notification names it receives. observeGame registers Game's two handlers
 * by reflection, and RulesActivityTest reuses it. The screen is opened with the isPlayGame flag,
 * so the test also checks that the rules button passes that flag on.
 */
package jp.co.ixvomex.cardgames.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.common.AppBean;
import jp.co.ixvomex.cardgames.util.MyHelpers;
import jp.co.ixvomex.cardgames.util.MyNotificationCenter;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	/** Stands where the game screen registers for the settings' notifications. */
	public static class Game {
		/**
		 * Each handler appends its notification name, so the list shows both which notifications
		 * arrived and in what order.
		 */
		public final ArrayList<String> notes = new ArrayList<String>();

		public void onChangeSetting(Object data) {
			notes.add("changeSetting");
		}

		public void onChangeGameSpeed(Object data) {
			notes.add("changeGameSpeed");
		}
	}

	static Game observeGame() {
		Game game = new Game();
		MyNotificationCenter center = MyNotificationCenter.getInstance();
		// findMethod looks the handler up by name and parameter types; each registration binds one
		// notification name to one method of this object.
		center.register(game, MyHelpers.findMethod(game, "onChangeSetting", new Class[] { Object.class }), "changeSetting");
		center.register(game, MyHelpers.findMethod(game, "onChangeGameSpeed", new Class[] { Object.class }), "changeGameSpeed");
		return game;
	}

	@Test
	public void eachSettingIsSavedAndTheGameIsToldWhatChanged() {
		// Reuses the title test's setup, so media is hosted and music is on; the BGM checks below
		// depend on that.
		new TopActivityTest().setUp();
		Game game = observeGame();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent().putExtra("isPlayGame", true)).setup().get();
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(settings);

		settings.findViewById(R.id.settings_game_speed).findViewWithTag("2").performClick();
		// Choosing speed 2 a second time adds no note, so picking the value already chosen sends
		// no notification.
		settings.findViewById(R.id.settings_game_speed).findViewWithTag("2").performClick();
		assertEquals(2, pref.getInt("options_game_speed", -1));
		assertEquals(Arrays.asList("changeGameSpeed"), game.notes);

		settings.findViewById(R.id.settings_num_player).findViewWithTag("4").performClick();
		settings.findViewById(R.id.settings_npc_power).findViewWithTag("2").performClick();
		assertEquals(4, pref.getInt("options_num_player", -1));
		assertEquals(2, pref.getInt("options_npc_power", -1));
		// The player count and the NPC strength each post changeSetting, and these notes follow
		// the earlier speed note.
		assertEquals(Arrays.asList("changeGameSpeed", "changeSetting", "changeSetting"), game.notes);
		// Unregistered here because the center is a singleton shared with later tests.
		MyNotificationCenter.getInstance().removeObserver(game);

		((SeekBar) settings.findViewById(R.id.settings_volume_se)).setProgress(30);
		assertEquals(30, pref.getInt("options_volumeSE", -1));
		settings.findViewById(R.id.settings_se).performClick();
		assertFalse(pref.getBoolean("options_enable_se", true));

		// Music is playing because setUp turned it on; the BGM switch stops it and saves the
		// choice, and a second click starts it again.
		assertTrue(AppBean.isBgmPlaying());
		settings.findViewById(R.id.settings_bgm).performClick();
		assertFalse(AppBean.isBgmPlaying());
		assertFalse(pref.getBoolean("options_enable_bgm", true));
		settings.findViewById(R.id.settings_bgm).performClick();
		assertTrue(AppBean.isBgmPlaying());

		// The rules screen opened from here receives the isPlayGame flag this screen was started
		// with.
		settings.onClickRules(null);
		Intent rules = shadowOf(settings).getNextStartedActivity();
		assertEquals(RulesActivity.class.getName(), rules.getComponent().getClassName());
		assertTrue(rules.getBooleanExtra("isPlayGame", false));
	}
}
