package jp.co.ixvomex.cardgames.activities;

import android.os.Bundle;

import jp.co.ixvomex.cardgames.R;

/**
 * ゲーム基底アクティビティクラス
 */
public class GameBaseActivity extends CardGameBaseActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ゲーム中の BGM を続ける
		playing = true;
		// Set View
		setContentView(R.layout.game);
	}
}
