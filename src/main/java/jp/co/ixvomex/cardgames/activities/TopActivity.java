/*
 * Title screen that shows the top layout and opens each other screen from its button handler,
 * playing the OK sound effect before every launch. When it resumes with the "game_restore"
 * preference true, it clears the flag and starts the game through the base class's playGame, which
 * leaves this screen underneath.
 */
package jp.co.ixvomex.cardgames.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.inmobi.sdk.InMobiSdk;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.common.AppBean;
import jp.co.ixvomex.cardgames.util.MyHelpers;

/**
 * タイトル画面（起動画面）
 */
public class TopActivity extends CardGameBaseActivity {
	// InMobi 初期化済み
	static boolean inMobiInitialized = false;

	/**
	 * InMobi 初期化
	 */
	static void initInMobi(Activity activity) {
		inMobiInitialized = true;
		InMobiSdk.init(activity.getApplicationContext(), "00000000000000000000000000000000");
	}

	/**
	 * onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top);
	}

	/**
	 * 再開（ゲーム画面が復元のために閉じた時はゲームを再開）
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The default of false means a missing preference never triggers a restart.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("game_restore", false)) {
			// The flag is cleared before playGame so that coming back to this screen later does
			// not relaunch the game a second time.
			MyHelpers.savePreference("game_restore", false);
			playGame();
		}
	}

	/**
	 * プレイ（タイトル画面は閉じない）
	 */
	@Override
	public void onClickPlay(View v) {
		playGame();
	}

	public void onClickRules(View v) {
		open(RulesActivity.class);
	}

	public void onClickRecord(View v) {
		open(RecordActivity.class);
	}

	public void onClickHiScore(View v) {
		open(HiScoreActivity.class);
	}

	public void onClickHelp(View v) {
		open(HelpActivity.class);
	}

	public void onClickInfo(View v) {
		open(InfoActivity.class);
	}

	/**
	 * Every menu button goes through here, so the sound and the plain Intent launch stay the same
	 * for all of them.
	 */
	private void open(Class<? extends Activity> screen) {
		AppBean.playSoundEffect("se_ok");
		startActivity(new Intent(this, screen));
	}
}
