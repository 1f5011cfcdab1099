/*
 * Base activity that tracks the current activity, broadcasts lifecycle notifications and applies
 * common window and audio setup. onCreate and onRestart record this activity in MyHelpers.activity
 * and post 'activityCreateOrRestart'. lastPauseTime is set in onPause and shared by all instances;
 * it decides whether 'applicationWillEnterForeground' is also posted. onRestart then runs any
 * pendingAction once.
 */
package jp.co.ixvomex.cardgames.activities;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import jp.co.ixvomex.cardgames.common.AppBean;
import jp.co.ixvomex.cardgames.common.GameOptions;
import jp.co.ixvomex.cardgames.util.MyHelpers;
import jp.co.ixvomex.cardgames.util.MyNotificationCenter;

/**
 * アクティビティ基底クラス
 */
public class MyBaseActivity extends Activity {
	// 最後に一時停止した時刻
	static long lastPauseTime = 0;

	static String pendingAction;

	/**
	 * onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Activity previousActivity = MyHelpers.activity;
		MyHelpers.activity = this;
		notifyActivityRestart();
		super.onCreate(savedInstanceState);

		// No title bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// With either sound option on, the hardware volume keys adjust the music stream.
		if (GameOptions.getInstance().enableSe
		|| GameOptions.getInstance().enableBgm) {
			// Volume Control Stream を STREAM_MUSIC に設定
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}

		// InMobi 処理
		if (!TopActivity.inMobiInitialized) {
			// Initialisation is deferred by 100 ms and attempted only while TopActivity reports it
			// has not yet run.
			MyHelpers.handler.postDelayed(new Runnable() {
				public void run() {
					TopActivity.initInMobi(MyBaseActivity.this);
				}
			}, 100);
		}
	}

	private static void notifyActivityRestart() {
		MyNotificationCenter.getInstance().postNotification("activityCreateOrRestart", null);
		final long now = System.currentTimeMillis();
		// Foreground is reported only after a pause longer than 5000 ms. Paused at t and created
		// at t+3000, only the first notification is posted; at t+6000, both are. Resetting to 0
		// stops a second report for the same pause.
		if (lastPauseTime > 0 && now - lastPauseTime > 5000) { // 5秒以上のPause
			lastPauseTime = 0;
			MyNotificationCenter.getInstance().postNotification("applicationWillEnterForeground", null);
		}
	}

	/**
	 * 再開
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 状態保存
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * 画面復帰
	 */
	@Override
	public void onRestart() {
		MyHelpers.activity = this;
		notifyActivityRestart();
		super.onRestart();
		// 遅延アクション
		if (pendingAction != null) {
			// The action is cleared after it runs, so it fires only once.
			MyHelpers.performAction(pendingAction);
			pendingAction = null;
		}
	}

	/**
	 * 一時停止
	 */
	@Override
	public void onPause() {
		lastPauseTime = System.currentTimeMillis();
		super.onPause();
	}

	/**
	 * 廃棄
	 */
	@Override
	public void onDestroy() {
		// Drops this activity's notification registrations, such as the one CardGameBaseActivity
		// makes in onResume.
		MyNotificationCenter.getInstance().removeObserver(this);
		super.onDestroy();
		MyHelpers.recycleViewResources(getWindow().getDecorView());
	}

	/**
	 * 戻るボタン
	 */
	public void onClickBack(View v) {
		AppBean.playSoundEffect("se_ok");
		finish();
	}
}
