/*
 * Drives the rules screen's option buttons. Each click flips the button's selected state and
 * image, writes the default shared preferences and updates the options object returned by
 * GreatRichManGameOptions.loadGameList. setUp hosts the media and builds a fresh activity before
 * each test. The mode button steps through three states. When a saved game file exists, a change
 * is held back behind a cancel-game dialog; confirming it deletes the file, posts changeSetting to
 * registered observers and only then applies the change.
 */
package jp.co.ixvomex.cardgames.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageButton;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.Start;
import jp.co.ixvomex.cardgames.options.GreatRichManGameOptions;
import jp.co.ixvomex.cardgames.util.MyHelpers;

@RunWith(RobolectricTestRunner.class)
public class RulesActivityTest {
	RulesActivity rules;

	@Before
	public void setUp() {
		Start.hostMedia();
		rules = Robolectric.buildActivity(RulesActivity.class).setup().get();
	}

	ImageButton button(int id) {
		return (ImageButton) rules.findViewById(id);
	}

	/**
	 * Reads the resource the button's drawable was created from, so a test can tell which on, off
	 * or mode image is shown.
	 */
	static int shownImage(ImageButton button) {
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void eachOptionTogglesShowsItsStateAndIsSaved() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(rules);
		// Revolution starts on; one click turns it off in the view, the image, the saved
		// preference and the loaded options.
		assertTrue(button(R.id.btn_revo).isSelected());
		button(R.id.btn_revo).performClick();
		assertFalse(button(R.id.btn_revo).isSelected());
		assertEquals(R.drawable.btn_option_off, shownImage(button(R.id.btn_revo)));
		assertFalse(pref.getBoolean("options_revo_enabled", true));
		assertFalse(GreatRichManGameOptions.loadGameList().revoEnabled);

		// a sub-option goes off with its rule and stays off while the rule is off
		button(R.id.btn_end_turn_at_8).performClick();
		assertFalse(button(R.id.btn_foul_finish_8).isSelected());
		assertFalse(pref.getBoolean("options_foul_finish_8", true));
		button(R.id.btn_foul_finish_8).performClick();
		assertFalse(button(R.id.btn_foul_finish_8).isSelected());

		// Each help button opens an alert dialog that carries its rule's help text.
		rules.findViewById(R.id.btnHelpRevo).performClick();
		assertEquals(rules.getString(R.string.help_revolution), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void modeCyclesNormalSuteHalf() {
		// Loaded before the clicks, so the asserts rely on this same object reflecting each
		// change.
		GreatRichManGameOptions options = GreatRichManGameOptions.loadGameList();
		ImageButton mode = button(R.id.btn_mode);
		assertEquals(R.drawable.mode_half, shownImage(mode));
		// Starting from half, the clicks go to normal (no limit), then sute (sute limit only),
		// then half (both limits); row i of limits and images belongs to click i+1.
		boolean[][] limits = { { false, false }, { true, false }, { true, true } };
		int[] images = { R.drawable.mode_normal, R.drawable.mode_sute, R.drawable.mode_half };
		for (int i = 0; i < 3; i++) {
			mode.performClick();
			assertEquals(images[i], shownImage(mode));
			assertEquals(limits[i][0], options.suteLimitationEnabled);
			assertEquals(limits[i][1], options.halfLimitationEnabled);
		}
	}

	@Test
	public void withASavedGameAChangeFirstAsksToCancelIt() {
		MyHelpers.saveBundleToFile(rules, "playingInfo", new Bundle());
		SettingsActivityTest.Game game = SettingsActivityTest.observeGame();
		// The click is held back: the button stays off until the dialog is answered.
		button(R.id.btn_skip_at_5).performClick();
		assertFalse(button(R.id.btn_skip_at_5).isSelected());
		assertEquals(rules.getString(R.string.message_cancel_game), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work that the dialog click posted to the main looper, before its effects are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(MyHelpers.fileExists("playingInfo"));
		assertEquals(Arrays.asList("changeSetting"), game.notes);
		assertTrue(button(R.id.btn_skip_at_5).isSelected());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(rules).getBoolean("options_skip_at_5_enabled", false));
	}
}
