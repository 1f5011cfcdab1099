/*
 * Singleton that holds the user's settings. One instance is built when the class initializes: the
 * constructor sets defaults, builds the static game list from string-array resources, then
 * replaces most fields with values from the default SharedPreferences. The class therefore must
 * not be touched before MyHelpers can supply a context. setSeEnabled and setBgmEnabled update the
 * field, reroute the volume keys and persist the value, while the other public fields are read and
 * written directly.
 */
package jp.co.ixvomex.cardgames.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import jp.co.ixvomex.cardgames.util.MyHelpers;
import jp.co.ixvomex.ad.util.MyListItem;

/**
 * ゲームのオプションデータを保存して呼び出すクラス <br>
 * シングルトンパターン
 */
public class GameOptions implements Serializable, Cloneable {
	// -----------------------------------

	// 表示・操作関連
	public int			stockLocate;					// 山札の表示位置
	public boolean		dragZoom;						// 拡大表示
	public boolean		dragHighlight;					// カードの強調表示
	public boolean		noStatusbar;					// ステータスバー表示
	public boolean		noToolbar;						// ツールバー表示
	public int			infoMode;						// 情報表示モード

	// 遊び方関連
	public boolean		hint;							// ヒント表示
	public boolean		skipAnimeOnFinish;				// 上がり時にスキップ
	public boolean		animateCards;					// アニメーション再生	
	public boolean		confirmPass;					// パス確認
	public boolean		enableSe;						// SE
	public boolean		enableBgm;						// BGM
	public boolean		enableRankBgImage;				// 順位背景
	public boolean		enableRankBgm;					// 順位BGM
	public int			volumeBgm;						// BGM音量設定
	public int			volumeSe;						// SE音量設定
	
	// 背景画像関連
	public int 			cardBack;						// カード裏面番号
	public int 			selectedCardStyle;				// デザイン選択番号
	public int 			selectedBackImage;				// 背景選択番号
	public int 			presetBackImage;				// プリセット背景画像	縦
	public int 			presetBackImageL;				// プリセット背景画像	横
	public String 		backImagePath;					// 背景画像パス			縦
	public String 		backImagePathL;					// 背景画像パス			横

	public boolean		reverseRank;					// 順位反転
	public boolean		jokerSwitch;					// JKスイッチ
	public boolean		autoPass;						// 自動パス
	
	public int			scoreType;						// 得点処理タイプ
	public int			playerCount;					// 人数

	public String			currentGameId;				// 現在選択されている遊戯ID
	// -----------------------------------

	// オプションのON/OFF
	private HashMap boolOptions;

	// -----------------------------------

	/* 遊戯リスト */
	private static ArrayList gameList = null;

	/** お気に入り遊戯IDリスト */
	private static ArrayList favoriteGameIds = new ArrayList();

	/* 遊戯IDリスト(初期値) */
	private static final String[] defaultGameIds = {
		"0",
	};

	private static final String emptyListH[] = {};
	private static final String emptyListI[] = {};
	private static final String emptyListJ[] = {};
	private static final String emptyListK[] = {};

	/**
	 * コンストラクタ
	 */
	public GameOptions() {
		// Defaults; most of them are overwritten below from preferences.
		this.boolOptions = new HashMap();
		this.boolOptions.put("0", true);
		this.stockLocate = 1;
		this.dragZoom = false;
		this.dragHighlight = false;
		this.reverseRank = true;
		this.jokerSwitch = false;
		this.autoPass = true;
		this.skipAnimeOnFinish = false;
		this.enableRankBgm = true;
		this.enableRankBgImage = true;
		this.volumeBgm = 100;
		this.volumeSe = 100;
		this.showCardCount = true;
		this.showTimer = false;
		this.confirmPass = false;
		this.animateCards = true;
		this.selectedBackImage = 0;
		this.presetBackImage = 0;
		this.presetBackImageL = 0;
		this.cardBack = 0;
		this.selectedCardStyle = 0;
		this.backImagePath = null;
		this.backImagePathL = null;
		this.currentGameId = "0";
		this.playerCount = 1;

		loadGameList();

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MyHelpers.getContext());

		// These keys are stored as strings and parsed here. new Integer throws
		// NumberFormatException on non-numeric text, and new Boolean(String) is true only for
		// "true" ignoring case, so the fallback "0" yields false.
		this.stockLocate = new Integer(pref.getString("options_stock_locate", "1"));
		this.dragZoom = new Boolean(pref.getString("options_drag_zoom", "0"));
		this.dragHighlight = new Boolean(pref.getString("options_drag_highlight", "0"));
		this.noStatusbar = new Boolean(pref.getString("options_no_statusbar", "0"));
		this.noToolbar = new Boolean(pref.getString("options_no_toolbar", "0"));
		this.scoreType = new Integer(pref.getString("options_score_type", "0"));
		this.infoMode = new Integer(pref.getString("options_info_mode", "0"));
		this.hint = new Boolean(pref.getString("options_hint", "0"));

		// These keys are stored as native ints and booleans; an unsaved key uses the fallback, so
		// volumeBgm ends at 50 rather than the constructor's 100.
		this.presetBackImage = pref.getInt("options_preset_backimage", 0);
		this.presetBackImageL = pref.getInt("options_preset_backimage_l", 0);
		this.cardBack = pref.getInt("options_card_back", 0);
		this.backImagePath = pref.getString("options_back_image_path", null);
		this.backImagePathL = pref.getString("options_back_image_path_l", null);
		this.currentGameId  = pref.getString("options_current_game_id", this.currentGameId);
		this.enableSe = pref.getBoolean("options_enable_se", true);;
		this.enableBgm = pref.getBoolean("options_enable_bgm", true);;
		this.volumeBgm = pref.getInt("options_volumeBGM", 50);
		this.volumeSe = pref.getInt("options_volumeSE", 50);

		this.jokerSwitch = new Boolean(pref.getString("jokerSwitch", "0"));
		this.autoPass = pref.getBoolean("autoPass", true);
		this.skipAnimeOnFinish = pref.getBoolean("skipAnimeOnFinish", false);
		this.enableRankBgm = pref.getBoolean("enableRankBGM", true);
		this.enableRankBgImage = pref.getBoolean("enableRankBgImage", true);

		// Stored as comma-separated ids, so "2,5" adds "2" and "5"; a missing key leaves the list
		// unchanged.
		String tmp = pref.getString("favorite_games", null);
		if (null != tmp) {
			for (String i : tmp.split(",")) {
				favoriteGameIds.add(i);
			}
		}
	}

	private static void loadGameList() {
		// The null check means repeated calls, including those from indexOfGame, build the list
		// only once.
		if (gameList == null) {
			gameList = new ArrayList();
			Context context = MyHelpers.getContext();
			String gameNames[] = context.getResources().getStringArray(2131165186);
			String gameDetails[] = context.getResources().getStringArray(2131165184);
			String gameLinks[] = context.getResources().getStringArray(2131165194);

			/* 遊戯リスト読み込み */
			for (int i = 0; i < defaultGameIds.length; i++) {
				MyListItem item = new MyListItem();
				item.putValue("game_id", defaultGameIds[i]);
				// The id "0" gives position 0, so the name, detail and link for that game come
				// from element 0 of each array.
				int pos = new Integer(defaultGameIds[i]);
				item.putValue("game_name", gameNames[pos]);
				item.putValue("game_detail", gameDetails[pos]);
				item.putValue("game_link", gameLinks[pos]);
				gameList.add(item);
			}
		}
	}


	/**
	 * シングルトンインスタンス生成
	 */
	protected static GameOptions instance = new GameOptions();

	/**
	 * The instance field is declared after the other static fields, so their initializers run
	 * before the constructor; moving it above them would leave favoriteGameIds and defaultGameIds
	 * null during construction.
	 */
	public static GameOptions getInstance() {
		return instance;
	}

	public static String getDefaultGameId() {
		return "card1";
	}

	public static ArrayList getGameList() {
		return gameList;
	}

	/**
	 * Returns 0 when no item matches, so an unknown id falls back to the first game and
	 * getGameItem does not return null while the list is non-empty.
	 */
	public static int indexOfGame(String gameId) {
		loadGameList();
		for (int i = 0; i < gameList.size(); i++) {
			if (((MyListItem)gameList.get(i)).getValue("game_id").equals(gameId)) {
				return i;
			}
		}
		return 0;
	}

	public static MyListItem getGameItem(String gameId) {
		int pos = indexOfGame(gameId);
		return (MyListItem)gameList.get(pos);
	}

	public final boolean isOptionOn(String option) {
		Boolean value = (Boolean)this.boolOptions.get(option);
		// A missing key gives null, which is treated as off.
		return value != null && value;
	}

	/** SE・BGMのどちらかが有効ならボリュームボタンで音楽の音量を操作する */
	public final void setSeEnabled(boolean enable) {
		this.enableSe = enable;
		// Integer.MIN_VALUE is the value of AudioManager.USE_DEFAULT_STREAM_TYPE, so with both SE
		// and BGM off the volume keys return to the default stream; the check reads the
		// singleton's fields.
		MyHelpers.activity.setVolumeControlStream((instance.enableSe || instance.enableBgm) ? AudioManager.STREAM_MUSIC : Integer.MIN_VALUE);
		MyHelpers.savePreference("options_enable_se", enable);
	}

	public final void setBgmEnabled(boolean enable) {
		this.enableBgm = enable;
		MyHelpers.activity.setVolumeControlStream((instance.enableSe || instance.enableBgm) ? AudioManager.STREAM_MUSIC : Integer.MIN_VALUE);
		MyHelpers.savePreference("options_enable_bgm", enable);
	}

	/** 山札の表示 */
	public boolean showCardCount;

	/** 思考時間の表示 */
	public boolean showTimer;

}
