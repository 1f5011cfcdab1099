/*
 * Runs one card game on screen: it builds the game from the intent's game id, wires it to the card
 * view, and relays buttons, menu keys and lifecycle events to it. Progress is written to the
 * "playingInfo" file by savePlayingState and read back in onCreate when no live saved state
 * exists. Restarting the game, whether from the menu or after a settings change, always runs the
 * same sequence: hide the controls, call loadGame, reset the view, then restart the music. The
 * banner ad is started through a posted callback and is paused and destroyed along with the
 * activity.
 */
package jp.co.ixvomex.cardgames.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.co.ixvomex.ad.adprofit.Adprofit;
import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.ad.Ad;
import jp.co.ixvomex.cardgames.analyze.AAnalyze;
import jp.co.ixvomex.cardgames.cardgame.CardGameView;
import jp.co.ixvomex.cardgames.cardgame.TCard;
import jp.co.ixvomex.cardgames.cardgame.UIBaseView.OnUIEventListener;
import jp.co.ixvomex.cardgames.common.AppBean;
import jp.co.ixvomex.cardgames.common.GameOptions;
import jp.co.ixvomex.cardgames.games.CardGame;
import jp.co.ixvomex.cardgames.games.Games;
import jp.co.ixvomex.cardgames.options.GreatRichManGameOptions;
import jp.co.ixvomex.cardgames.util.MyHelpers;
import jp.co.ixvomex.ad.util.MyHelpers.NetworkStatus;
import jp.co.ixvomex.cardgames.util.MyNotificationCenter;

public class PlayCardGameActivity extends GameBaseActivity {
	CardGameView gameView;
	CardGame game;
	Adprofit bannerAd;
	Adprofit interstitialAd;
	/**
	 * Set true by the interstitial's first callback and false by its second, as wired up in
	 * onClickMoreApps.
	 */
	boolean interstitialShowing;
	/**
	 * Set by onChangeSetting while the settings screen is open; consumed by the next onResume,
	 * which rebuilds the game.
	 */
	private boolean needsReload = false;
	boolean restoring = false;
	/** banner placeholder of the layout and the ad layout made in it */
	ViewGroup adContainer;
	ViewGroup adLayout;
	boolean resumed;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Ad.attachLargeAd(this);
		this.gameView = (CardGameView) this.findViewById(R.id.cardGameView);

		Configuration config = this.getResources().getConfiguration();
		// Stays false for a fresh start, so the game music is restarted only when no earlier state
		// was brought back.
		boolean isRestored = false;
		loadGame();
		if (game != null) {
			// Locks the new game while up to two bundles are applied to it one after the other.
			synchronized (game) {
				game.restoreState(savedInstanceState);
				if (GameOptions.getInstance().animateCards){
					// A saved state without a "time" entry of zero or more is treated as not
					// holding a live game, so the file written by savePlayingState is used
					// instead. The file is deleted after use so the same state is not restored
					// twice.
					if (savedInstanceState == null || savedInstanceState.getLong("time", -1) < 0) { 
						Bundle lastState = MyHelpers.loadBundle("playingInfo");
						if (lastState != null) {
							game.restoreState(lastState);
							PlayCardGameActivity.this.deleteFile("playingInfo");
							isRestored = true;
						}
					}
					if (savedInstanceState != null && savedInstanceState.getLong("time", -1) >= 0) {
						isRestored = true;
					}
				}
			}
		}
		if (!isRestored) {
			AppBean.stopBgm();
			AppBean.playBgm(MyHelpers.getContext(), R.raw.se_game);
		}
		
		this.adContainer = (ViewGroup) this.findViewById(R.id.adContainer);
		this.adLayout = Ad.createAdLayout(adContainer);
		this.scheduleStartAd();
		
		findViewById(R.id.gameView);
	}
	
	
	/**
	 * Creates a fresh game each time it is called and replaces the field, so the menu restart and
	 * the reload in onResume both use it. The old game's timer is paused first so it stops
	 * ticking. A missing game id falls back to "0". If no game can be built, the activity
	 * finishes.
	 */
	final void loadGame() {
		TCard.dirtyRect = gameView;
		if (game != null) {
			game.pauseTimer();
		}
		String gameId = getIntent().getStringExtra("gameId");
		if (gameId == null) {
			gameId = "0";
		}
		AAnalyze.logPlayGame(gameId);
		game = Games.a(gameView, gameId, new String[1]);
		if (game == null) {
			finish();
		} else {
			gameView.cardGame = game;
		}
	}
	
	final void scheduleStartAd() {
		// The callback names onStartAd as a string with no parameters, so renaming that method or
		// changing its signature breaks the call.
		MyHelpers.postCallback(this, MyHelpers.findMethod(this, "onStartAd", new Class[0]));
	}
	
	public void onStartAd() {
		if (bannerAd == null) {
			bannerAd = Ad.createBannerAd();
		}
		bannerAd.showBanner(this, adLayout);
	}
	
	

	/* (non-Javadoc)
	 * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}


	/* (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();
	}


	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		resumed = true;
		super.onResume();
		Configuration config = this.getResources().getConfiguration();
		if (game != null) {
			game.resume();
		}
		// The flag is cleared before the reload is posted, so a second resume does not rebuild the
		// game again. Marking the old game finished before the posted rebuild lets it stop while
		// the new one loads.
		if (needsReload) {
			needsReload = false;
			if (game != null) {
				game.finished = true;
				MyHelpers.handler.post(new Runnable() {
					@Override
					public void run() {
						hideGameControls();
						gameView.inputLocked = false;
						loadGame();
						gameView.reset();
						gameView.dragging = false;
						AppBean.stopBgm();
						AppBean.playBgm(PlayCardGameActivity.this.getApplicationContext(), R.raw.se_game);
					}
				});
				
			}
		}
		if (bannerAd != null) {
			bannerAd.showBanner(this, adLayout);
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (bannerAd != null) {
			bannerAd.pause();
		}
		if (game != null) {
			game.pause();
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		// Removes the "changeSetting" and "changeGameSpeed" observers that the settings menu item
		// registers.
		MyNotificationCenter.getInstance().removeObserver(this);
		if (gameView != null) {
			gameView.destroyed = true;
			gameView.setUIEventListener((OnUIEventListener) null);
			if (game != null) {
				game.pauseTimer();
			}
		}
		if (bannerAd != null) {
			bannerAd.destroy();
			bannerAd = null;
		}
		if (this.interstitialAd != null) {
			interstitialAd.destroy();
			interstitialAd = null;
		}
		adContainer = null;
		Ad.reset();
		super.onDestroy();
	}

	@Override
	public void onClickBack(View v) {
		final boolean isFinished = game.isFinished();
		// The back prompt is offered when no high score has been submitted and the view is idle,
		// or when the game is already over. In either case the game must also report itself
		// available.
		if ((!game.isHiScoreSubmitted() && !gameView.isBusy() || isFinished) && game.isAvailable()) {
			AppBean.playSoundEffect("se_ok");
			game.canStart();
			Runnable onOk = new Runnable() {
				@Override
				public void run() {
					AppBean.stopBgm();
					savePlayingState();
					finish();					
				}
			};
			
			Runnable onCancel = new Runnable() {
				@Override
				public void run() {
					// If the game was already over, cancelling the prompt starts a new round
					// instead of returning to the finished board.
					if (isFinished) {
						game.startNewGame();
					}
					Ad.attachLargeAd(PlayCardGameActivity.this);
				}
			};
			
			String msg = getString(R.string.dlg_to_back);
			String okStr = getString(R.string.ok_str);
			String cancelStr = getString(R.string.cancel_str);
			// With no network, a plain message dialog is shown. Otherwise the ad view, if one can
			// be detached, takes the place of the message text, which is then passed as null.
			if (MyHelpers.getNetworkStatus(this) == NetworkStatus.NO_CONNECTION) {
				MyHelpers.showYesNoDialog(msg, okStr, cancelStr, onOk, onCancel);
			} else {
				Runnable onShown = null;
				// In single-player games the ad container is hidden while the dialog is up;
				// onShown makes it visible again.
				if (GameOptions.getInstance().playerCount == 1) {
					if (this.adContainer != null) {
						this.adContainer.setVisibility(View.INVISIBLE);
						onShown = new Runnable() {
							@Override
							public void run() {
								adContainer.setVisibility(View.VISIBLE);
							}
						};
					}
				}
				View adView = Ad.detachAdView(this);
				Ad.showConfirmDialog(adView, adView == null ? msg : null, okStr, cancelStr, onOk, onCancel, onShown);
			}
		}		
	}
	
	
	/**
	 * Saves only when animateCards is on, which is the same condition onCreate checks before
	 * reading "playingInfo". With no game, an empty bundle is still written.
	 */
	final void savePlayingState() {
		if (GameOptions.getInstance().animateCards) {
			Bundle bundle = new Bundle();
			if (game != null) {
				game.saveState(bundle);
			}
			MyHelpers.saveBundleToFile(this, "playingInfo", bundle);
		}
	}
	
	

	public void onClickPass(View v) {
		View flag = findViewById(R.id.passFlag);
		((ImageView) flag).setVisibility(View.VISIBLE);
		if (game != null) {
			game.onStart();
		}
	}
	
	public void onClickMoreApps(View v) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (PlayCardGameActivity.this.interstitialAd != null) {
					final Adprofit ad = PlayCardGameActivity.this.interstitialAd;
					Ad.configureInterstitial(ad);
					PlayCardGameActivity.this.interstitialAd.showInterstitial(PlayCardGameActivity.this, true);
				} else {
					// The first tap creates the interstitial and shows it through showBanner with
					// no layout. Later taps reuse it, configure it and call showInterstitial.
					PlayCardGameActivity.this.interstitialAd = Ad.createInterstitialAd();
					PlayCardGameActivity.this.interstitialAd.setCallbacks(new Runnable() {
						@Override
						public void run() {
							interstitialShowing = true;
						}
					}, 
					new Runnable() {

						@Override
						public void run() {
							interstitialShowing = false;
						}
					});
					PlayCardGameActivity.this.interstitialAd.showBanner(PlayCardGameActivity.this, null);
				}
			}
		});
	}
	
	final void hideGameControls() {
		// This local shadows the gameView field; it collapses the layout view R.id.gameView to
		// zero width and leaves the card view alone.
		View gameView = findViewById(R.id.gameView);
		if (gameView != null) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gameView.getLayoutParams();
			params.width = 0;
			gameView.setLayoutParams(params);
		}
		View passButton = findViewById(R.id.passButton);
		if (passButton != null) {
			passButton.setVisibility(View.INVISIBLE);
		}
		ImageButton btn = (ImageButton) findViewById(R.id.stopButton);
		if (btn != null) {
			btn.setVisibility(View.INVISIBLE);
		}
		
	}
	
	public void onClickGoCard(View v) {
		if (game != null) {
			// When the game is stopped, a tap restarts the ad, hides the controls and resets the
			// game; otherwise it stops the game.
			if (game.stopped) {
				AppBean.playSoundEffect("se_ok");
				onStartAd();
				hideGameControls();
				game.onReset();
			} else {
				game.onStop();
			}
		}
	}
	
	
	public void onChangeSetting(Object data) {
		needsReload = true;
	}
	
	public void onChangeGameSpeed(Object data) {
		if (game != null) {
			GreatRichManGameOptions options = GreatRichManGameOptions.loadGameList();
			// Reloads the options on each notification so the game picks up the speed just chosen
			// in settings.
			game.extraCount = options.gameSpeed;
		}
	}
	
	public void onClickMenu(View v)	{
		AppBean.playSoundEffect("se_ok");
		final PlayCardGameActivity self = this;
		// The game stays paused while the menu is open; both the cancel button and dismissal
		// resume play through startNewGame.
		game.pause();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(R.array.gameMenu, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				//-- main menu
				AppBean.playSoundEffect("se_ok");
				restoring = false;
				if (which == 0) { //-- restart
					if (!game.isHiScoreSubmitted() && !gameView.isBusy() && !restoring) {
						restoring = true;
						hideGameControls();
						gameView.inputLocked = false;
						self.loadGame();
						gameView.reset();
						gameView.dragging = false;
						AppBean.stopBgm();
						AppBean.playBgm(self.getApplicationContext(), R.raw.se_game);
						self.scheduleStartAd();
					}
				} else if (which == 1) { //-- help
					Intent intent = new Intent(self, HelpActivity.class);
					intent.putExtra("isPlayGame", true);
					startActivity(intent);
					savePlayingState();
					dialog.dismiss();
				} else if (which == 2) { //-- settings
					Intent intent = new Intent(self, SettingsActivity.class);
					intent.putExtra("isPlayGame", true);
					startActivity(intent);
					savePlayingState();
					// The observers are registered only when the settings screen is opened from
					// here. Their notifications set needsReload or update the speed, and onDestroy
					// unregisters them.
					MyNotificationCenter.getInstance().register(PlayCardGameActivity.this, 
						MyHelpers.findMethod(PlayCardGameActivity.this, "onChangeSetting", new Class[]{Object.class}),
						"changeSetting");
					MyNotificationCenter.getInstance().register(PlayCardGameActivity.this, 
							MyHelpers.findMethod(PlayCardGameActivity.this, "onChangeGameSpeed", new Class[]{Object.class}),
							"changeGameSpeed");

					dialog.dismiss();
				} else if (which == 3) { //-- back
					AppBean.playSoundEffect("se_ok");
					AppBean.stopBgm();
					savePlayingState();
					finish();
				}
			}
		});
		builder.setPositiveButton(getString(R.string.cancel_str), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				AppBean.playSoundEffect("se_ok");
				game.startNewGame();
				dialog.dismiss();
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				AppBean.playSoundEffect("se_ok");
				game.startNewGame();
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both the menu and back keys are always consumed, even when the game is busy and nothing
		// happens. The back key undoes a move when an undo manager exists, and otherwise opens the
		// back prompt.
		switch(keyCode) {
		case KeyEvent.KEYCODE_MENU: {
			if (game != null && !game.isHiScoreSubmitted() && !gameView.isBusy()){
				onClickMenu(null);
			}
			return true;}
		case KeyEvent.KEYCODE_BACK:
			if (game != null && !game.isHiScoreSubmitted() && !gameView.isBusy()) {
				if (game != null && CardGame.hasUndoManager()) {
					game.undo();
				} else {
					onClickBack(null);
				}
			}
			return true; 
		}
		return super.onKeyDown(keyCode, event);
	}
	public void onClickHelp(View v)	{
		if (MyHelpers.isHelpCountable()) {
			// When help use is counted, opening help costs one move.
			game.moveCount++;
		}
		String linkStr = GameOptions.getGameItem(GameOptions.getInstance().currentGameId).getValue("game_link");
		if (linkStr != null) {
			Intent intent = new Intent(PlayCardGameActivity.this, HelpActivity.class);
			intent.putExtra("linkStr", linkStr);
			startActivity(intent);
		}
	}


	/* (non-Javadoc)
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (game != null) {
			// The state goes both into the system bundle and into the "playingInfo" file, so
			// either path in onCreate can restore it.
			game.saveState(outState);
		}
		savePlayingState();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onRestoreInstanceState(android.os.Bundle)
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Instead of rebuilding in place, this sets the "game_restore" flag, saves progress to the
		// file and closes the activity.
		MyHelpers.savePreference("game_restore", true);
		savePlayingState();
		finish();
	}


	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// UNDO and REDO get item ids 1 and 2, which onOptionsItemSelected maps back to undo and
		// redo. Without an undo manager, returning false shows no menu.
		if(game != null && CardGame.hasUndoManager()) {
			menu.add(0, 1, 0, "UNDO");
			menu.add(0, 2, 0, "REDO");
			return super.onCreateOptionsMenu(menu);
		}
		return false;
	}


	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			game.undo();
			break;
		case 2:
			game.redo();
			break;
		}
		return true;
	}

}
