/*
 * Shows the rule options screen for the card game, where each rule is an ImageButton whose
 * selected flag and icon mirror a field of the GreatRichManGameOptions object. onCreate reads the
 * saved options once and paints every button to match them. A tap goes through onItemSelected,
 * which may first ask the player to abandon a saved game, and then through toggleOption, which
 * flips the button, updates the options and stores the change. Several rules have a dependent
 * sub-option that can only be turned on while its parent is on, and it is cleared whenever the
 * parent is turned off. A banner ad is created lazily on resume, then paused or released along
 * with the activity lifecycle.
 */
package jp.co.ixvomex.cardgames.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.HashMap;

import jp.co.ixvomex.ad.adprofit.Adprofit;
import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.ad.Ad;
import jp.co.ixvomex.cardgames.common.AppBean;
import jp.co.ixvomex.cardgames.common.Constant;
import jp.co.ixvomex.cardgames.common.GameOptions;
import jp.co.ixvomex.cardgames.options.GreatRichManGameOptions;
import jp.co.ixvomex.cardgames.util.MyHelpers;
import jp.co.ixvomex.cardgames.util.MyNotificationCenter;

/**
 * The adView and playing values assigned in onCreate, and the onClickPlay handler, are not
 * declared in this class and come from TabbarBaseActivity.
 */
public class RulesActivity extends TabbarBaseActivity {
	// ========================================================================
	// Fields
	private int modeIndex = 0; // normal mode is default
	/**
	 * Created on the first onStartAd and released in onDestroy. A null value means no banner
	 * exists yet, which is why onPause and onDestroy check for it.
	 */
	private Adprofit adProfit;
	/**
	 * Layout built around the adContainer view; it is created once alongside the banner and
	 * dropped with it in onDestroy.
	 */
	private FrameLayout adContainer;
	
	/**
	 * Maps each rule button id to a Boolean. A false value means a tap on that button must confirm
	 * cancelling a saved game first. The map uses raw types, so onItemSelected casts the looked-up
	 * value back to Boolean.
	 */
	private HashMap needsConfirm = new HashMap();

	// ========================================================================
	// Constructors
	public RulesActivity() {
		// Every rule button is mapped to false, so each of them goes through the cancel-game
		// confirmation in onItemSelected whenever that check applies.
		needsConfirm.put(R.id.btn_revo, false);
		needsConfirm.put(R.id.btn_seq_revo, false);
		needsConfirm.put(R.id.btn_end_turn_at_8, false);
		needsConfirm.put(R.id.btn_foul_finish_8, false);
		needsConfirm.put(R.id.btn_finish_restriction, false);
		needsConfirm.put(R.id.btn_seq_discard, false);
		needsConfirm.put(R.id.btn_spade_3_defeat_joker, false);
		needsConfirm.put(R.id.btn_foul_finish_spade_3, false);
		needsConfirm.put(R.id.btn_mode, false);
		needsConfirm.put(R.id.btn_always_suit, false);
		needsConfirm.put(R.id.btn_seq_limitation, false);
		needsConfirm.put(R.id.btn_always_seq, false);
		needsConfirm.put(R.id.btn_11_back, false);
		needsConfirm.put(R.id.btn_foul_finish_11, false);
		needsConfirm.put(R.id.btn_lose_greatrichman, false);
		needsConfirm.put(R.id.btn_skip_at_5, false);
		needsConfirm.put(R.id.btn_skip_at_king, false);
		needsConfirm.put(R.id.btn_reverse_at_9, false);
		needsConfirm.put(R.id.btn_reverse_at_q, false);
	}

	// ========================================================================
	// Methods
	/** Lifecycle */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Parent rules use the on/off icon pair, while dependent sub-options use the sub-option
		// pair.
		int optionOnIconId = R.drawable.btn_option_on;
		int optionOffIconId = R.drawable.btn_option_off;
		int subOnTransparentOffIconId = R.drawable.btn_sub_option_on_transparent_off;
		int subOffIconId = R.drawable.btn_sub_option_off;

		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below; otherwise those lookups find
		// no views.
		setContentView(R.layout.rules);
		Ad.attachLargeAd(this);

		adView = (ViewGroup) findViewById(R.id.adContainer);
		
		// The value comes from the launching intent's isPlayGame extra and defaults to false when
		// the extra is absent. The share button is made visible only when not playing.
		playing = getIntent().getBooleanExtra("isPlayGame", false);

		ImageView subMenuView = (ImageView) findViewById(R.id.tab_rules);
		subMenuView.setImageResource(R.drawable.tab_rules_down);
		
		// change visibility of share button
		if (!playing) {
			ImageButton shareView = (ImageButton) findViewById(R.id.share);
			shareView.setVisibility(View.VISIBLE);
		}
		
		// retrieve options
		GreatRichManGameOptions options = GreatRichManGameOptions.loadGameList();
		// The options object from loadGameList is refreshed from saved preferences before any
		// button is painted.
		options.loadPreferences();

		// revolution
		ImageButton revolutionBtn = (ImageButton) findViewById(R.id.btn_revo);
		// A button's selected flag is the state that toggleOption later inverts, so it must start
		// equal to the stored option.
		revolutionBtn.setSelected(options.revoEnabled);
		int iconId = options.revoEnabled ? optionOnIconId : optionOffIconId;
		revolutionBtn.setImageResource(iconId);

		// sequence revolution
		ImageButton seqRevolutionBtn = (ImageButton) findViewById(R.id.btn_seq_revo);
		seqRevolutionBtn.setSelected(options.seqRevoEnabled);
		iconId = options.seqRevoEnabled ? optionOnIconId : optionOffIconId;
		seqRevolutionBtn.setImageResource(iconId);

		// end turn at 8
		ImageButton showdownBtn = (ImageButton) findViewById(R.id.btn_end_turn_at_8);
		showdownBtn.setSelected(options.endTurnAt8Enabled);
		iconId = options.endTurnAt8Enabled ? optionOnIconId : optionOffIconId;
		showdownBtn.setImageResource(iconId);

		// foul finish at 8
		ImageButton fouledShowdownBtn = (ImageButton) findViewById(R.id.btn_foul_finish_8);
		// A sub-option is painted on only when both it and its parent are enabled. For example,
		// foulFinish8 true with endTurnAt8Enabled false is painted off.
		fouledShowdownBtn.setSelected(options.foulFinish8
				&& options.endTurnAt8Enabled);
		iconId = options.foulFinish8 && options.endTurnAt8Enabled ? subOnTransparentOffIconId
				: subOffIconId;
		fouledShowdownBtn.setImageResource(iconId);

		// finish restriction
		ImageButton finishRestrictionBtn = (ImageButton) findViewById(R.id.btn_finish_restriction);
		finishRestrictionBtn.setSelected(options.finishRestrictionEnabled);
		iconId = options.finishRestrictionEnabled ? optionOnIconId
				: optionOffIconId;
		finishRestrictionBtn.setImageResource(iconId);

		// seq dispose
		ImageButton seqDisposeBtn = (ImageButton) findViewById(R.id.btn_seq_discard);
		seqDisposeBtn.setSelected(options.seqDiscardEnabled);
		iconId = options.seqDiscardEnabled ? optionOnIconId : optionOffIconId;
		seqDisposeBtn.setImageResource(iconId);

		// spade 3 defeat joker
		ImageButton spadeWinBtn = (ImageButton) findViewById(R.id.btn_spade_3_defeat_joker);
		spadeWinBtn.setSelected(options.spade3DefeatJokerEnabled);
		iconId = options.spade3DefeatJokerEnabled ? optionOnIconId
				: optionOffIconId;
		spadeWinBtn.setImageResource(iconId);

		// foul finish at spade 3
		ImageButton foulSpadeBtn = (ImageButton) findViewById(R.id.btn_foul_finish_spade_3);
		foulSpadeBtn.setSelected(options.foulFinishSpade3
				&& options.spade3DefeatJokerEnabled);
		iconId = options.foulFinishSpade3 && options.spade3DefeatJokerEnabled ? subOnTransparentOffIconId
				: subOffIconId;
		foulSpadeBtn.setImageResource(iconId);

		// set mode
		ImageButton modeBtn = (ImageButton) findViewById(R.id.btn_mode);
		// The mode is derived from two flags. Sute off gives 0 whatever half is; sute on with half
		// off gives 1; both on give 2.
		if (!options.suteLimitationEnabled) {
			modeIndex = 0; // normal mode
		} else if (!options.halfLimitationEnabled) {
			modeIndex = 1; // sute mode
		} else {
			modeIndex = 2; // half mode
		}
		// onCreate indexes this array up to 2, so it must hold at least three icons.
		iconId = Constant.arrowIconIds[modeIndex];
		modeBtn.setImageResource(iconId);

		// always suit
		ImageButton alwaysSuitBtn = (ImageButton) findViewById(R.id.btn_always_suit);
		// Always-suit depends on the mode rather than on its own parent button. It shows on only
		// in modes 1 or 2, and only when its flag is set.
		alwaysSuitBtn.setSelected(options.suteLimitationEnabled
				&& options.alwaysSuitLimitationEnabled);
		iconId = options.suteLimitationEnabled
				&& options.alwaysSuitLimitationEnabled ? subOnTransparentOffIconId
				: subOffIconId;
		alwaysSuitBtn.setImageResource(iconId);

		// sequence limitation
		ImageButton seqLimitationBtn = (ImageButton) findViewById(R.id.btn_seq_limitation);
		seqLimitationBtn.setSelected(options.seqLimitationEnabled);
		iconId = options.seqLimitationEnabled ? optionOnIconId
				: optionOffIconId;
		seqLimitationBtn.setImageResource(iconId);

		// always sequence
		ImageButton alwaysSeqBtn = (ImageButton) findViewById(R.id.btn_always_seq);
		alwaysSeqBtn.setSelected(options.seqLimitationEnabled
				&& options.alwaysSeqLimitationEnabled);
		iconId = options.seqLimitationEnabled
				&& options.alwaysSeqLimitationEnabled ? subOnTransparentOffIconId
				: subOffIconId;
		alwaysSeqBtn.setImageResource(iconId);

		// 11round
		ImageButton back11Btn = (ImageButton) findViewById(R.id.btn_11_back);
		back11Btn.setSelected(options.back11Enabled);
		iconId = options.back11Enabled ? optionOnIconId : optionOffIconId;
		back11Btn.setImageResource(iconId);

		// foul finish 11
		ImageButton foulFinish11Btn = (ImageButton) findViewById(R.id.btn_foul_finish_11);
		foulFinish11Btn.setSelected(options.foulFinish11
				&& options.back11Enabled);
		iconId = options.foulFinish11 && options.back11Enabled ? subOnTransparentOffIconId
				: subOffIconId;
		foulFinish11Btn.setImageResource(iconId);

		// lose greatrichman
		ImageButton losebtn = (ImageButton) findViewById(R.id.btn_lose_greatrichman);
		losebtn.setSelected(options.loseGreatRichManEnabled);
		iconId = options.loseGreatRichManEnabled ? optionOnIconId
				: optionOffIconId;
		losebtn.setImageResource(iconId);

		// skip at 5
		ImageButton skip5Btn = (ImageButton) findViewById(R.id.btn_skip_at_5);
		skip5Btn.setSelected(options.skipAt5Enabled);
		iconId = options.skipAt5Enabled ? optionOnIconId : optionOffIconId;
		skip5Btn.setImageResource(iconId);

		// skip at King
		ImageButton skipKingBtn = (ImageButton) findViewById(R.id.btn_skip_at_king);
		skipKingBtn.setSelected(options.skipAtKingEnabled);
		iconId = options.skipAtKingEnabled ? optionOnIconId : optionOffIconId;
		skipKingBtn.setImageResource(iconId);

		// reverse at 9
		ImageButton rever9Btn = (ImageButton) findViewById(R.id.btn_reverse_at_9);
		rever9Btn.setSelected(options.reverseAt9Enabled);
		iconId = options.reverseAt9Enabled ? optionOnIconId : optionOffIconId;
		rever9Btn.setImageResource(iconId);

		// reverse at Q
		ImageButton reverQBtn = (ImageButton) findViewById(R.id.btn_reverse_at_q);
		reverQBtn.setSelected(options.reverseAtQEnabled);
		iconId = options.reverseAtQEnabled ? optionOnIconId : optionOffIconId;
		reverQBtn.setImageResource(iconId);
	}

	/**
	 * Builds the banner and its container once, then reuses them on later resumes. onResume finds
	 * this method by the name string onStartAd with no parameters, so that lookup would no longer
	 * match if the method were renamed or given parameters.
	 */
	public void onStartAd() {
		if (adProfit == null) {
			adProfit = Ad.createBannerAd();
		}
		
		if (adContainer == null) {
			adContainer = Ad.createAdLayout((ViewGroup)findViewById(R.id.adContainer));
		}
		
		adProfit.showBanner(this, adContainer);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The ad start is not called directly; instead it is resolved through MyHelpers.findMethod
		// and handed to MyHelpers.postCallback.
		MyHelpers.postCallback(this, MyHelpers.findMethod(this, "onStartAd", new Class[0]));
	}
	
	@Override
	public void onPause() {
		// The check is needed because a pause can arrive before onStartAd has ever created a
		// banner.
		if (adProfit != null) adProfit.pause();
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		if (adProfit != null) {
			adProfit.destroy();
			// Clearing both fields lets a later onStartAd build a fresh banner and container
			// instead of reusing released ones.
			adProfit = null;
			adContainer = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onClickPlay(View view) {
		// Adds nothing to the base class handler.
		super.onClickPlay(view);
	}

	/**
	 * toggle option.
	 * 
	 * @param view
	 */
	final void toggleOption(View view) {
		// retrieve options
		GreatRichManGameOptions options = GreatRichManGameOptions.loadGameList();

		// This is only a default. Every branch that toggles something overwrites it with the
		// inverse of that button's current state.
		boolean selected = true;

		int optionOn = R.drawable.btn_option_on;
		int optionOff = R.drawable.btn_option_off;
		int optionSubOff = R.drawable.btn_sub_option_off;
		int optionSubOn = R.drawable.btn_sub_option_on_transparent_off;

		// The branch is chosen by the view id, and an id not listed here changes nothing. A parent
		// rule is handled by inverting the button, swapping its icon, writing the options field
		// and saving it under its preference key.
		if (view.getId() == R.id.btn_revo) {
			ImageButton revolutionBtn = (ImageButton) view;
			// For example, a button painted selected by onCreate yields false here, so the rule is
			// turned off and saved as false.
			selected = !revolutionBtn.isSelected();
			revolutionBtn.setSelected(selected);
			int iconId = selected ? optionOn : optionOff;
			revolutionBtn.setImageResource(iconId);

			options.revoEnabled = selected;
			MyHelpers.savePreference("options_revo_enabled", options.revoEnabled);

		} else if (view.getId() == R.id.btn_seq_revo) {
			ImageButton seqRevolutionBtn = (ImageButton) view;
			selected = !seqRevolutionBtn.isSelected();
			seqRevolutionBtn.setSelected(selected);
			int iconId = selected ? optionOn : optionOff;
			seqRevolutionBtn.setImageResource(iconId);

			options.seqRevoEnabled = selected;
			MyHelpers.savePreference("options_seq_revo_enabled",
					options.seqRevoEnabled);

		} else if (view.getId() == R.id.btn_end_turn_at_8) {
			ImageButton showdownBtn = (ImageButton) view;
			selected = !showdownBtn.isSelected();
			showdownBtn.setSelected(selected);
			int iconId = selected ? optionOn : optionOff;
			showdownBtn.setImageResource(iconId);

			// Turning the parent off also clears its sub-option, both on screen and in the
			// options, so a sub-option is never on without its parent. Turning the parent on
			// leaves the sub-option off until it is tapped.
			if (!selected) {
				ImageButton fouledShowdownBtn = (ImageButton) findViewById(R.id.btn_foul_finish_8);
				fouledShowdownBtn.setSelected(false);
				iconId = optionSubOff;
				fouledShowdownBtn.setImageResource(iconId);

				// Sub-options are written through the options setter rather than by a direct
				// MyHelpers.savePreference call here.
				options.setFoulFinish8(false);
			}

			options.endTurnAt8Enabled = selected;
			MyHelpers.savePreference("options_end_turn_at_8_enabled",
					options.endTurnAt8Enabled);

		} else if (view.getId() == R.id.btn_foul_finish_8) {
			// Taps on this sub-option are ignored while its parent is off, so its button stays
			// unselected.
			if (options.endTurnAt8Enabled) {
				ImageButton fouledShowdownBtn = (ImageButton) view;
				selected = !fouledShowdownBtn.isSelected();
				fouledShowdownBtn.setSelected(selected);
				int iconId = selected ? optionSubOn : optionSubOff;
				fouledShowdownBtn.setImageResource(iconId);

				options.setFoulFinish8(selected);
			}

		} else if (view.getId() == R.id.btn_finish_restriction) {
			ImageButton finishRestrictionBtn = (ImageButton) view;
			selected = !finishRestrictionBtn.isSelected();
			finishRestrictionBtn.setSelected(selected);
			int iconId = selected ? optionOn : optionOff;
			finishRestrictionBtn.setImageResource(iconId);

			options.finishRestrictionEnabled = selected;
			MyHelpers.savePreference("options_finish_restriction_enabled",
					options.finishRestrictionEnabled);

		} else if (view.getId() == R.id.btn_seq_discard) {
			ImageButton seqDisposeBtn = (ImageButton) view;
			selected = !seqDisposeBtn.isSelected();
			seqDisposeBtn.setSelected(selected);
			int iconId = selected ? optionOn : optionOff;
			seqDisposeBtn.setImageResource(iconId);

			options.seqDiscardEnabled = selected;
			MyHelpers.savePreference("options_seq_discard_enabled",
					options.seqDiscardEnabled);

		} else if (view.getId() == R.id.btn_spade_3_defeat_joker) {
			ImageButton spadeWinBtn = (ImageButton) view;
			selected = !spadeWinBtn.isSelected();
			spadeWinBtn.setSelected(selected);
			int iconId = selected ? optionOn : optionOff;
			spadeWinBtn.setImageResource(iconId);

			// The same parent-off clearing as end turn at 8, applied here to foul finish at spade
			// 3.
			if (!selected) {
				ImageButton foulSpadeBtn = (ImageButton) findViewById(R.id.btn_foul_finish_spade_3);
				foulSpadeBtn.setSelected(false);
				iconId = optionSubOff;
				foulSpadeBtn.setImageResource(iconId);

				options.setFoulFinishSpade3(false);
			}

			options.spade3DefeatJokerEnabled = selected;
			MyHelpers.savePreference("options_spade_3_defeat_joker_enabled",
					options.spade3DefeatJokerEnabled);

		} else if (view.getId() == R.id.btn_foul_finish_spade_3) {
			// Ignored unless spade 3 defeat joker is on.
			if (options.spade3DefeatJokerEnabled) {
				ImageButton foulSpadeBtn = (ImageButton) view;
				selected = !foulSpadeBtn.isSelected();
				foulSpadeBtn.setSelected(selected);
				int iconId = selected ? optionSubOn : optionSubOff;
				foulSpadeBtn.setImageResource(iconId);

				options.setFoulFinishSpade3(selected);
			}

		} else if (view.getId() == R.id.btn_mode) {
			ImageButton modeBtn = (ImageButton) view;

			// Cycles through the modes. For example, with three icons, mode 2 becomes 3, which
			// equals the array length, so it wraps to 0.
			modeIndex++;
			modeIndex = modeIndex == Constant.arrowIconIds.length ? 0
					: modeIndex;
			modeBtn.setImageResource(Constant.arrowIconIds[modeIndex]);
			// Each mode sets the sute, half and all limitation flags together, and modes 1 and 2
			// differ only in the half flag.
			switch (modeIndex) {
			case 0:
				// normal mode
				options.setSuteLimitationEnabled(false);
				options.setHalfLimitationEnabled(false);
				options.setAllLimitationEnabled(false);
				break;
			case 1:
				// sute mode
				options.setSuteLimitationEnabled(true);
				options.setHalfLimitationEnabled(false);
				options.setAllLimitationEnabled(true);
				break;
			case 2:
				// half mode
				options.setSuteLimitationEnabled(true);
				options.setHalfLimitationEnabled(true);
				options.setAllLimitationEnabled(true);
				break;
			}

			// Only mode 0 turns sute off, and in that case always-suit is forced off too. Moving
			// between modes 1 and 2 keeps always-suit as it was.
			if (!options.suteLimitationEnabled) {
				ImageButton alwaysSuitBtn = (ImageButton) findViewById(R.id.btn_always_suit);
				selected = options.suteLimitationEnabled;
				alwaysSuitBtn.setSelected(selected);
				int iconId = selected ? optionSubOn : optionSubOff;
				alwaysSuitBtn.setImageResource(iconId);

				options.setAlwaysSuitLimitationEnabled(selected);
			}

		} else if (view.getId() == R.id.btn_always_suit) {
			// Always-suit can only be toggled while the mode is 1 or 2.
			if (options.suteLimitationEnabled) {
				ImageButton alwaysSuitBtn = (ImageButton) view;
				selected = !alwaysSuitBtn.isSelected();
				alwaysSuitBtn.setSelected(selected);
				int iconId = selected ? optionSubOn : optionSubOff;
				alwaysSuitBtn.setImageResource(iconId);

				options.setAlwaysSuitLimitationEnabled(selected);
			}

		} else if (view.getId() == R.id.btn_seq_limitation) {
			ImageButton seqLimitationBtn = (ImageButton) view;
			selected = !seqLimitationBtn.isSelected();
			seqLimitationBtn.setSelected(selected);
			int iconId = selected ? optionOn : optionOff;
			seqLimitationBtn.setImageResource(iconId);

			// Turning sequence limitation off also clears always-sequence, both on screen and in
			// the options.
			if (!selected) {
				ImageButton alwaysSeqBtn = (ImageButton) findViewById(R.id.btn_always_seq);
				alwaysSeqBtn.setSelected(false);
				iconId = optionSubOff;
				alwaysSeqBtn.setImageResource(iconId);

				options.setAlwaysSeqLimitationEnabled(false);
			}

			options.seqLimitationEnabled = selected;
			MyHelpers.savePreference("options_seq_limitation_enabled",
					options.seqLimitationEnabled);

		} else if (view.getId() == R.id.btn_always_seq) {
			// Always-sequence can only be toggled while sequence limitation is on.
			if (options.seqLimitationEnabled) {
				ImageButton alwaysSeqBtn = (ImageButton) view;
				selected = !alwaysSeqBtn.isSelected();
				alwaysSeqBtn.setSelected(selected);
				int iconId = selected ? optionSubOn : optionSubOff;
				alwaysSeqBtn.setImageResource(iconId);

				options.setAlwaysSeqLimitationEnabled(selected);
			}

		} else if (view.getId() == R.id.btn_11_back) {
			ImageButton back11Btn = (ImageButton) view;
			selected = !back11Btn.isSelected();
			back11Btn.setSelected(selected);
			int iconId = selected ? optionOn : optionOff;
			back11Btn.setImageResource(iconId);

			// Turning 11 back off also clears foul finish at 11.
			if (!selected) {
				ImageButton foulFinish11Btn = (ImageButton) findViewById(R.id.btn_foul_finish_11);
				foulFinish11Btn.setSelected(false);
				iconId = optionSubOff;
				foulFinish11Btn.setImageResource(iconId);

				options.setFoulFinish11(false);
			}

			options.back11Enabled = selected;
			MyHelpers.savePreference("options_11back_enabled",
					options.back11Enabled);

		} else if (view.getId() == R.id.btn_foul_finish_11) {
			// Ignored unless 11 back is on.
			if (options.back11Enabled) {
				ImageButton foulFinish11Btn = (ImageButton) view;
				selected = !foulFinish11Btn.isSelected();
				foulFinish11Btn.setSelected(selected);
				int iconId = selected ? optionSubOn : optionSubOff;
				foulFinish11Btn.setImageResource(iconId);

				options.setFoulFinish11(selected);
			}

		} else if (view.getId() == R.id.btn_lose_greatrichman) {
			ImageButton losebtn = (ImageButton) view;
			selected = !losebtn.isSelected();
			losebtn.setSelected(selected);
			int iconId = selected ? optionOn : optionOff;
			losebtn.setImageResource(iconId);

			options.loseGreatRichManEnabled = selected;
			MyHelpers.savePreference("options_lose_greatrichman_enabled",
					options.loseGreatRichManEnabled);

		} else if (view.getId() == R.id.btn_skip_at_5) {
			ImageButton skip5Btn = (ImageButton) view;
			selected = !skip5Btn.isSelected();
			skip5Btn.setSelected(selected);
			int iconId = selected ? optionOn : optionOff;
			skip5Btn.setImageResource(iconId);

			options.skipAt5Enabled = selected;
			MyHelpers.savePreference("options_skip_at_5_enabled",
					options.skipAt5Enabled);

		} else if (view.getId() == R.id.btn_skip_at_king) {
			ImageButton skipKingBtn = (ImageButton) view;
			selected = !skipKingBtn.isSelected();
			skipKingBtn.setSelected(selected);
			int iconId = selected ? optionOn : optionOff;
			skipKingBtn.setImageResource(iconId);

			options.skipAtKingEnabled = selected;
			MyHelpers.savePreference("options_skip_at_king_enabled",
					options.skipAtKingEnabled);

		} else if (view.getId() == R.id.btn_reverse_at_9) {
			ImageButton rever9Btn = (ImageButton) view;
			selected = !rever9Btn.isSelected();
			rever9Btn.setSelected(selected);
			int iconId = selected ? optionOn : optionOff;
			rever9Btn.setImageResource(iconId);

			options.reverseAt9Enabled = selected;
			MyHelpers.savePreference("options_reverse_at_9_enabled",
					options.reverseAt9Enabled);

		} else if (view.getId() == R.id.btn_reverse_at_q) {
			ImageButton reverQBtn = (ImageButton) view;
			selected = !reverQBtn.isSelected();
			reverQBtn.setSelected(selected);
			int iconId = selected ? optionOn : optionOff;
			reverQBtn.setImageResource(iconId);

			options.reverseAtQEnabled = selected;
			MyHelpers.savePreference("options_reverse_at_q_enabled",
					options.reverseAtQEnabled);
		}

	}

	/**
	 * The tap handler for every rule button. It either toggles the rule at once or defers the
	 * toggle until the player agrees to cancel the saved game.
	 */
	public void onItemSelected(final View view) {
		// Names the activity so the anonymous Runnable below can call deleteFile on it.
		final RulesActivity self = this;
		GameOptions gameOptions = GameOptions.getInstance();
		
		// Confirmation is needed only when card animation is on and a playingInfo file exists; in
		// every other case the tap toggles immediately.
		if (gameOptions.animateCards && MyHelpers.fileExists("playingInfo")) {
			// The key is the view id boxed as an Integer, matching the keys put in the
			// constructor. Because every stored value is false, the dialog is shown for each
			// listed button.
			if (!(Boolean)needsConfirm.get( new Integer(view.getId()))) {
				// On confirm, the saved game file is deleted, so later taps skip this dialog until
				// a new playingInfo file exists. Listeners registered for changeSetting are then
				// notified.
				MyHelpers.showConfirmAction(getString(R.string.message_cancel_game), new Runnable() {
					@Override
					public void run() {
						AppBean.playSoundEffect("se_ok");
						self.deleteFile("playingInfo");
						MyNotificationCenter.getInstance().postNotification("changeSetting", null);
						
						// The toggle is queued on MyHelpers.handler instead of being run inline
						// within the confirm callback.
						MyHelpers.handler.post(new Runnable() {
							@Override
							public void run() {
								toggleOption(view);
							}
						});
					}
				});

				// Returning here means nothing is toggled unless the confirm Runnable runs.
				return;
			}
		}

		// This is the path taken with no saved game or with animation off: the sound plays and the
		// option flips right away.
		AppBean.playSoundEffect("se_ok");
		toggleOption(view);
	}

	public void onHelpBtn(View view) {
		AppBean.playSoundEffect("se_ok");
		// The value stays -1 only if no help id matches. Each assignment below replaces it when
		// its id equals the tapped view's id.
		int message = -1;

		// revolution
		message = view.getId() == R.id.btnHelpRevo ? R.string.help_revolution
				: message;

		// sequence revolution
		message = view.getId() == R.id.btnHelpSeqRevo ? R.string.help_seq_revo
				: message;

		// end turn at 8
		message = view.getId() == R.id.btnHelpEndTurnAt8 ? R.string.help_end_turn_at_8
				: message;

		// finish restriction
		message = view.getId() == R.id.btnHelpFinishRestriction ? R.string.finish_restriction
				: message;

		// seq dispose
		message = view.getId() == R.id.btnHelpSeqDispose ? R.string.help_seq_discard
				: message;

		// spade 3 defeat joker
		message = view.getId() == R.id.btnHelpSpadeWin ? R.string.spade_3_defeat_joker
				: message;

		// mode
		message = view.getId() == R.id.btnHelpMode ? R.string.help_mode
				: message;

		// sequence limitation
		message = view.getId() == R.id.btnHelpSeqLimitation ? R.string.seq_limitation
				: message;

		// 11round
		message = view.getId() == R.id.btnHelp11Back ? R.string.in_11_back
				: message;

		// lose greatrichman
		message = view.getId() == R.id.btnHelpLosing ? R.string.losing_great_rich_man
				: message;

		// skip at 5
		message = view.getId() == R.id.btnHelpSkipAt5 ? R.string.skip_at_5
				: message;

		// skip at king
		message = view.getId() == R.id.btnHelpSkipAtKing ? R.string.skip_at_king
				: message;

		// reverse at 9
		message = view.getId() == R.id.btnHelpReverseAt9 ? R.string.reverse_at_9
				: message;

		// reverse at q
		message = view.getId() == R.id.btnHelpReverseQ ? R.string.reverse_at_q
				: message;

		// Shows the chosen help string in a dialog. The OK button only plays a sound, and the
		// dialog closes as an AlertDialog button does by default.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				AppBean.playSoundEffect("se_ok");
			}
		});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

}
