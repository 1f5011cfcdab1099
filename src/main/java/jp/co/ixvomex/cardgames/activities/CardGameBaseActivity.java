/*
 * Shared base for the card-game screens that keeps background music going across screen changes
 * and starts a game. onPause schedules a task that stops the music after 500 ms. That task is
 * cancelled by onResume, or by the 'activityCreateOrRestart' notification that MyBaseActivity
 * posts when a screen is created or restarted, so music stops only if no screen comes up within
 * that time. playGame and onClickPlay decide whether to offer resuming a saved game, then call
 * launchPlayActivity, which opens the play screen with the current game id.
 */
package jp.co.ixvomex.cardgames.activities;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Timer;
import java.util.TimerTask;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.ad.Ad;
import jp.co.ixvomex.cardgames.common.AppBean;
import jp.co.ixvomex.cardgames.common.GameOptions;
import jp.co.ixvomex.cardgames.util.MyHelpers;
import jp.co.ixvomex.cardgames.util.MyNotificationCenter;

public class CardGameBaseActivity extends MyBaseActivity {
	// 広告
	ViewGroup adView;
	ViewGroup bannerView;

	/**
	 * When true, resume plays the current game's BGM instead of the title BGM; subclasses set it
	 * before this onResume runs.
	 */
	protected boolean playing;
	protected TimerTask pauseTimerTask;

	@Override
	protected void onResume() {
		super.onResume();
		// Cancels the stop left pending by the previous pause, so music that is already playing is
		// not cut off.
		if (pauseTimerTask != null) {
			pauseTimerTask.cancel();
		}
		int id = playing ? AppBean.getBgmResId() : R.raw.bgm_title;
		AppBean.playBgm(getApplicationContext(), id);

		// Subscribes to the notification that MyBaseActivity posts from onCreate and onRestart;
		// MyBaseActivity.onDestroy removes the observer again.
		MyNotificationCenter.getInstance().register(this, MyHelpers.findMethod(this, "onApplicationForeground", new Class[] { Object.class }), "activityCreateOrRestart");
	}

	/**
	 * フォアグランドに復帰
	 */
	public void onApplicationForeground(Object context) {
		if (pauseTimerTask != null) {
			pauseTimerTask.cancel();
		}
	}

	/**
	 * 一時停止
	 */
	@Override
	public void onPause() {
		super.onPause();
		final Timer timer = new Timer();
		// Stops the music and then cancels its own Timer so the timer thread ends; the overridden
		// cancel also ends the timer, so cancelling before 500 ms leaves no thread running.
		pauseTimerTask = new TimerTask() {
			public void run() {
				AppBean.stopBgm();
				timer.cancel();
			}

			@Override
			public boolean cancel() {
				timer.cancel();
				return super.cancel();
			}
		};
		timer.schedule(pauseTimerTask, 500);
	}

	private void showConfirm(String queryString, Runnable commitTask, Runnable cancelTask) {
    	// Offline, a plain yes/no dialog with fixed labels is shown and the ad path below is
    	// skipped.
    	if (MyHelpers.getNetworkStatus(this) == MyHelpers.NetworkStatus.NO_CONNECTION) {
    		MyHelpers.showYesNoDialog(queryString, "Yes", "No", commitTask, cancelTask);
    		return;
    	}

        String json = null;
        Runnable onShown = null;

		// In single-player games the on-screen ad is hidden while the dialog opens, and the
		// onShown callback handed to Ad.showConfirmDialog makes it visible again.
		if (GameOptions.getInstance().playerCount == 1 && adView != null) {
    		adView.setVisibility(View.INVISIBLE);
			onShown = new Runnable() {
				public void run() {
		    		adView.setVisibility(View.VISIBLE);
				}
			};
    	}

		View view = Ad.detachAdView(this);
    	// When Ad.detachAdView returns a view, the dialog gets that view and null text; otherwise
    	// it gets the query text and no view.
    	if (view != null) {
    		json = null;
    	} else {
    		json = queryString;
    	}

    	String yesString = getString(R.string.yes);
    	String noString = getString(R.string.no);
    	Ad.showConfirmDialog(view, json, yesString, noString, commitTask, cancelTask, onShown);
	}

	/**
	 * ゲーム開始（中断データがあれば再開を確認、この画面は閉じない）
	 */
	public final void playGame() {
		if (GameOptions.getInstance().currentGameId != null) {
	    	// Resume is offered only when card animation is on and a 'playingInfo' save file
	    	// exists: Yes restores it, No starts fresh.
	    	if (GameOptions.getInstance().animateCards && MyHelpers.fileExists("playingInfo")) {
	        	// 確認ダイアログ
	    		String queryString = getString(R.string.query_play2);
	        	Runnable commitTask = new Runnable() {
	        		public void run() {
	        			launchPlayActivity(true, false);
	        		}
	        	};
	        	Runnable cancelTask = new Runnable() {
	        		public void run() {
	                	launchPlayActivity(false, false);
	        		}
	        	};
	        	String yesString = getString(R.string.yes);
	        	String noString = getString(R.string.no);
	        	showConfirm(queryString, commitTask, cancelTask);
	    	}
	    	else {
	            launchPlayActivity(false, false);
	    	}
		}
	}

    /**
     * プレイ
     */
    public void onClickPlay(View v) {
    	if (GameOptions.getInstance().currentGameId != null) {
    		if (GameOptions.getInstance().animateCards && MyHelpers.fileExists("playingInfo")) {
            	// 確認ダイアログ
        		String queryString = getString(R.string.query_play2);
            	Runnable commitTask = new Runnable() {
            		public void run() {
            			launchPlayActivity(true, true);
            		}
            	};
            	Runnable cancelTask = new Runnable() {
            		public void run() {
            			launchPlayActivity(false, true);
            		}
            	};
            	String yesString = getString(R.string.yes);
            	String noString = getString(R.string.no);
            	showConfirm(queryString, commitTask, cancelTask);
        	}
        	else {
        		launchPlayActivity(false, true);
        	}
    	}
    }

    /**
     * 実行
     */
    protected final void launchPlayActivity(boolean restore, boolean finishThis) {
    	AppBean.playSoundEffect("se_title");

    	// Starting fresh with animation on deletes the saved game, so a later launch no longer
    	// offers to resume it.
    	if (!restore && GameOptions.getInstance().animateCards) {
    		// 削除
        	deleteFile("playingInfo");
    	}
    	Intent intent = new Intent(this, PlayCardGameActivity.class);
    	intent.putExtra("gameId", GameOptions.getInstance().currentGameId);
    	startActivity(intent);
   		if (finishThis) {
    		finish();
    	}
    }
}
