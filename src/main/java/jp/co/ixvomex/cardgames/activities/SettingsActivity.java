/*
 * Settings screen that loads the game options and mirrors them into check boxes, radio groups and
 * volume sliders, then writes each change back at once. A radio choice is saved only when it
 * differs from the current value, and it is then announced through MyNotificationCenter. The
 * volume sliders save on every move, and the BGM slider also rescales the music volume through
 * AppBean. The rules button passes along whether a game is in progress.
 */
package jp.co.ixvomex.cardgames.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.common.AppBean;
import jp.co.ixvomex.cardgames.options.GreatRichManGameOptions;
import jp.co.ixvomex.cardgames.util.MyHelpers;
import jp.co.ixvomex.cardgames.util.MyNotificationCenter;

/**
 * 設定画面（ゲームのメニューから開く）
 */
public class SettingsActivity extends CardGameBaseActivity {
	private GreatRichManGameOptions options;

	/**
	 * onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		// This defaults to false when the caller passed no isPlayGame extra, and it is later
		// handed on to the rules screen.
		playing = getIntent().getBooleanExtra("isPlayGame", false);

		options = GreatRichManGameOptions.loadGameList();
		// Preferences are loaded before any widget is filled in, so the screen shows the saved
		// values.
		options.loadPreferences();

		((CheckBox) findViewById(R.id.settings_se)).setChecked(options.enableSe);
		((CheckBox) findViewById(R.id.settings_bgm)).setChecked(options.enableBgm);
		check(R.id.settings_npc_power, options.npcPower);
		check(R.id.settings_num_player, options.numPlayers);
		check(R.id.settings_game_speed, options.gameSpeed);

		SeekBar volumeSe = (SeekBar) findViewById(R.id.settings_volume_se);
		volumeSe.setProgress(options.volumeSe);
		// The listener is attached after setProgress, so loading the stored value does not save it
		// a second time.
		volumeSe.setOnSeekBarChangeListener(new VolumeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				options.volumeSe = progress;
				MyHelpers.saveInt("options_volumeSE", progress);
			}
		});
		SeekBar volumeBgm = (SeekBar) findViewById(R.id.settings_volume_bgm);
		volumeBgm.setProgress(options.volumeBgm);
		volumeBgm.setOnSeekBarChangeListener(new VolumeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				options.volumeBgm = progress;
				MyHelpers.saveInt("options_volumeBGM", progress);
				// Example: a base volume of 1.0 and progress 50 give 0.5; the 100.0f divisor keeps
				// the result fractional instead of truncating it.
				AppBean.setBgmVolume(MyHelpers.getBaseVolume() * progress / 100.0f);
			}
		});
	}

	private void check(int groupId, int value) {
		((RadioButton) findViewById(groupId).findViewWithTag(String.valueOf(value))).setChecked(true);
	}

	public void onClickSe(View v) {
		options.setSeEnabled(((CheckBox) v).isChecked());
		AppBean.playSoundEffect("se_ok");
	}

	public void onClickBgm(View v) {
		options.setBgmEnabled(((CheckBox) v).isChecked());
		AppBean.stopBgm();
		// The track is stopped and then started again with the current BGM resource after the
		// setting changes.
		AppBean.playBgm(getApplicationContext(), AppBean.getBgmResId());
	}

	public void onSelectNpcPower(View v) {
		// Tags must be numeric strings, since they are the same tags that check() looks up.
		int value = Integer.parseInt((String) v.getTag());
		if (value != options.npcPower) {
			options.npcPower = value;
			save("options_npc_power", value, "changeSetting");
		}
	}

	public void onSelectNumPlayer(View v) {
		int value = Integer.parseInt((String) v.getTag());
		if (value != options.numPlayers) {
			options.numPlayers = value;
			save("options_num_player", value, "changeSetting");
		}
	}

	public void onSelectGameSpeed(View v) {
		int value = Integer.parseInt((String) v.getTag());
		if (value != options.gameSpeed) {
			options.gameSpeed = value;
			save("options_game_speed", value, "changeGameSpeed");
		}
	}

	/**
	 * 保存してゲーム画面に知らせる
	 */
	private void save(String key, int value, String notification) {
		AppBean.playSoundEffect("se_ok");
		MyHelpers.saveInt(key, value);
		// The null payload means listeners receive only the notification name, either
		// changeSetting or changeGameSpeed.
		MyNotificationCenter.getInstance().postNotification(notification, null);
	}

	/**
	 * ルール画面（ゲーム中かどうかを引き継ぐ）
	 */
	public void onClickRules(View v) {
		AppBean.playSoundEffect("se_ok");
		Intent intent = new Intent(this, RulesActivity.class);
		// The rules screen receives the same isPlayGame flag this screen was opened with.
		intent.putExtra("isPlayGame", playing);
		startActivity(intent);
	}

	/**
	 * The empty touch callbacks let each slider override only onProgressChanged.
	 */
	private abstract static class VolumeListener implements SeekBar.OnSeekBarChangeListener {
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}
}
