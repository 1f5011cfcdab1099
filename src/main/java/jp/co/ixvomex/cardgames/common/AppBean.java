/*
 * Sets up process-wide helpers and a default uncaught-exception handler when the app starts, and
 * gives static sound control to the rest of the app. Sound effects go through one lazily built
 * SoundEffectController that preloads named clips once, and playSoundEffect checks GameOptions
 * before each play. Background music uses a single static MediaPlayer: playBgm creates one only
 * when none exists, so stopBgm has to release the current player before a different track can
 * start. The last requested track id is remembered even when playback is skipped, so callers can
 * restart it later through getBgmResId.
 */
package jp.co.ixvomex.cardgames.common;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import jp.co.ixvomex.cardgames.exception.MyUncaughtExceptionHandler;
import jp.co.ixvomex.cardgames.manager.SoundEffectController;
import jp.co.ixvomex.cardgames.util.MyHelpers;

/**
 * Application クラス
 */
public class AppBean extends Application {

	// SoundEffectController はアプリ起動中は同じインスタンスを使い回す
	private static volatile SoundEffectController soundEffectController = null;

	// BGM用のMediaPlayer
	private static MediaPlayer mediaPlayer = null;

	/**
	 * Holds the most recently requested BGM resource id; the static block gives it a starting
	 * value before any playBgm call.
	 */
	private static int bgmResId;
	static {
		bgmResId = 2131034112;
	}
	Tracker tracker;

	/**
	 * Synchronized so two threads cannot each create a tracker; the tracker is created on the
	 * first call and reused afterwards.
	 */
	public final synchronized Tracker getTracker() {
		if (this.tracker == null) {
			GoogleAnalytics ga = GoogleAnalytics.getInstance(this);
			// トラッキングIDを入れます
			tracker = ga.newTracker("UA-00000000-0");
		}
		return tracker;
	}

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the handler is installed and before any sound or option access, because
        // GameOptions and getSoundEffectController both read MyHelpers.getContext().
        MyHelpers.init(this);
        // MyUncaughtExceptionHandler captures the previous default handler when its class loads,
        // which happens while this argument is built, so exceptions still reach the platform
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(new MyUncaughtExceptionHandler());
    }

	/**
	 * SE管理を行うSoundEffectControllerを取得
	 */
	private static SoundEffectController getSoundEffectController() {
		// Double-checked locking on the volatile field: the outer check skips locking once the
		// controller exists, and the inner check stops two threads that both saw null from
		// building and loading it twice.
		if (soundEffectController == null) {
			synchronized(SoundEffectController.class) {
				if (soundEffectController == null) {
					// Each loadSound registers a key, and callers of playSoundEffect refer to
					// clips by these keys.
					soundEffectController = new SoundEffectController(MyHelpers.getContext());
					soundEffectController.loadSound("se_ok", 2131034134);
					soundEffectController.loadSound("se_move", 2131034133);
					soundEffectController.loadSound("se_start", 2131034144);
					soundEffectController.loadSound("se_turn", 2131034147);
					soundEffectController.loadSound("se_select", 2131034139);
					soundEffectController.loadSound("se_cancel", 2131034139);
					soundEffectController.loadSound("se_put", 2131034136);
					soundEffectController.loadSound("se_pass", 2131034135);
					soundEffectController.loadSound("se_8cut", 2131034121);
					soundEffectController.loadSound("se_miyako", 2131034131);
					soundEffectController.loadSound("se_shibari_1", 2131034140);
					soundEffectController.loadSound("se_shibari_2", 2131034141);
					soundEffectController.loadSound("se_finish", 2131034125);
					soundEffectController.loadSound("se_title", 2131034145);
					soundEffectController.loadSound("se_11back", 2131034120);
					soundEffectController.loadSound("se_finish_cpu", 2131034126);
					soundEffectController.loadSound("se_kinshi", 2131034131);
					soundEffectController.loadSound("se_renban", 2131034137);
					soundEffectController.loadSound("se_revo", 2131034138);
					soundEffectController.loadSound("se_spade3", 2131034143);
					soundEffectController.loadSound("se_turn_2", 2131034148);
					soundEffectController.loadSound("se_daifugo", 2131034122);
					soundEffectController.loadSound("se_daihinmin", 2131034123);
					soundEffectController.loadSound("se_fugo", 2131034127);
					soundEffectController.loadSound("se_heimin", 2131034129);
					soundEffectController.loadSound("se_hinmin", 2131034130);
					soundEffectController.loadSound("se_title_2", 2131034146);
					soundEffectController.loadSound("se_gekishiba", 2131034128);
					soundEffectController.loadSound("se_skip", 2131034142);
					soundEffectController.loadSound("se_11back", 2131034120);
				}
			}
		}
		return soundEffectController;
	}

	/**
	 * SEを再生
	 *
	 * @param soundKey
	 */
	public static void playSoundEffect(String soundKey) {
		GameOptions options = GameOptions.getInstance();
		// SE無効時と音量0の時は何もしない
		if (!options.enableSe || 0 == options.volumeSe) {
			return;
		}

		// The controller is built on the first sound that passes the option check, so that call
		// also pays for loading every clip.
		AppBean.getSoundEffectController().playSound(soundKey);
	}

	/**
	 * SEを全て停止
	 */
	public static void stopSoundEffects() {
		// Also builds the controller if no sound has played yet.
		AppBean.getSoundEffectController().stopAll();
	}

	/**
	 * BGMを再生
	 */
	public static void playBgm(Context context, int resId) {
		// 基本音量に設定の音量を掛ける
		float volume = MyHelpers.getBaseVolume();
		GameOptions options = GameOptions.getInstance();
		// The percentage setting scales the base volume; for example, a base of 1.0 with volumeBgm
		// 50 gives 0.5.
		volume = volume * options.volumeBgm / 100.0f;
		boolean enableBgm = options.enableBgm;
		// Stored before the checks so getBgmResId reports the requested track even when music is
		// off, muted or already playing.
		bgmResId = resId;

		// BGM無効の場合、音量0の場合は再生しない
		if (null == mediaPlayer && enableBgm && volume != 0) {
			mediaPlayer = MediaPlayer.create(context, resId);
			// Looping keeps the track repeating until stopBgm is called.
			mediaPlayer.setLooping(true);
		} else {
			// Reached when a player already exists (the current track keeps playing and the new id
			// is not started), when BGM is disabled, or when the computed volume is 0.
			return;
		}

		// 音量を設定する
		mediaPlayer.setVolume(volume, volume);
		// 一旦停止位置を0に戻してから再生する
		mediaPlayer.seekTo(0);
		mediaPlayer.start();
	}

	/**
	 * BGM音量変更
	 * @param volume 0.0〜1.0
	 */
	public static void setBgmVolume(float volume) {
		// Only changes the live player; the value is not stored, and the next playBgm computes the
		// volume from the options again.
		if (null != mediaPlayer) {
			mediaPlayer.setVolume(volume, volume);
		}
	}

	/**
	 * BGM停止
	 */
	public static void stopBgm() {
		if (null != mediaPlayer) {
			// The player is stopped, reset and released, then the field is set to null so the next
			// playBgm creates a new player.
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * BGMリソースID取得
	 */
	public static int getBgmResId() {
		return bgmResId;
	}

	/**
	 * BGM再生中か否か
	 */
	public static boolean isBgmPlaying() {
		// Reports false when no player exists instead of touching a null field.
		return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
	}

}
