/*
 * Shows the top five stored results for one game at a time, and provides a static helper that
 * records new results. Results are kept in the default SharedPreferences under keys
 * 'hiscore_<id>_<rank>' for ranks 0 to 4, and 0 marks an empty slot. GameOptions.isOptionOn for
 * the game id decides whether the game ranks by score (higher is better) or by time (lower is
 * better), both when displaying and when saving. The previous and next buttons move currentIndex
 * through the game list and redraw.
 */
package jp.co.ixvomex.cardgames.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.ixvomex.ad.adprofit.Adprofit;
import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.ad.Ad;
import jp.co.ixvomex.cardgames.cardgame.Score;
import jp.co.ixvomex.cardgames.common.GameOptions;
import jp.co.ixvomex.cardgames.util.MyHelpers;
import jp.co.ixvomex.ad.util.MyListItem;

public class HiScoreActivity extends CardGameBaseActivity {
	Adprofit adprofit;
	FrameLayout adLayout;

	private int[] scoreViewIds = { R.id.hiscore_1, R.id.hiscore_2, R.id.hiscore_3, R.id.hiscore_4, R.id.hiscore_5 };

	/**
	 * Index into GameOptions.getGameList() of the game being shown; the button handlers keep it
	 * within 0 to size minus 1.
	 */
	private int currentIndex;

	/**
	 * onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set View
		setContentView(R.layout.hi_score);

		ImageView highlightAd = (ImageView) findViewById(R.id.highlight_ad);
		highlightAd.setImageResource(R.drawable.lbl_hiscore);

		currentIndex = GameOptions.indexOfGame(GameOptions.getInstance().currentGameId);

		refreshScores();
	}

	/**
	 * 広告表示
	 */
	public void onStartAd() {
		// 広告
		if (adprofit == null) {
			adprofit = Ad.createBannerAd();
		}
		if (adLayout == null) {
			ViewGroup placeHolder = (ViewGroup) findViewById(R.id.banner_placeholder);
			adLayout = Ad.createAdLayout(placeHolder);
		}
		adprofit.showBanner(this, adLayout);
	}

	/**
	 * 再開
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MyHelpers.postCallback(this, MyHelpers.findMethod(this, "onStartAd", new Class[0]));
	}

	/**
	 * 一時停止
	 */
	@Override
	public void onPause() {
		// 広告
		if (adprofit != null) {
			adprofit.pause();
		}
		super.onPause();
	}

	/**
	 * 廃棄
	 */
	@Override
	public void onDestroy() {
		// 広告
		if (adprofit != null) {
			adprofit.destroy();
			adprofit = null;
			adLayout = null;
		}
		super.onDestroy();
	}

	public void onNextGame(View v) {
		if (currentIndex < GameOptions.getGameList().size() - 1) {
			currentIndex++;
			refreshScores();
		}
	}

	public void onPrevGame(View v) {
		if (currentIndex > 0) {
			currentIndex--;
			refreshScores();
		}
	}

	private void refreshScores() {
		MyListItem item = (MyListItem) GameOptions.getGameList().get(currentIndex);
		String gameId = item.getValue("game_id");
		ArrayList list = loadScores(gameId);
		int count = list.size();
		// All five labels are written each time, so ranks with no stored value are cleared instead
		// of keeping the previous game's text.
		for (int i = 0; i < scoreViewIds.length; i++) {
			TextView v = (TextView) findViewById(scoreViewIds[i]);
			if (count > i) {
				Score score = new Score();
				// The stored number is shown as a score when the option is on and as a time
				// otherwise.
				if (GameOptions.getInstance().isOptionOn(gameId)) {
					score.setTimeAndScore(0, ((Integer) list.get(i)).intValue());
				} else {
					score.setTime(((Integer) list.get(i)).intValue());
				}
				String scoreText = score.getText();
				v.setText(scoreText);
			} else {
				v.setText("");
			}
		}
	}

	private static String hiScoreKey(String id, int rank) {
		StringBuffer sb = new StringBuffer();
		sb.append("hiscore_").append(id).append("_").append(rank);
		return sb.toString();
	}

	private static ArrayList loadScores(String id) {
		Context context = MyHelpers.getContext();
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		ArrayList list = new ArrayList();
		int n = 0;
		for (int i = 0; i < 5; i++) {
			n = pref.getInt(hiScoreKey(id, i), 0);
			// Zero slots are skipped, so the list holds only the nonzero values in rank order and
			// can be shorter than five.
			if (n > 0) {
				list.add(new Integer(n));
			}
		}
		return list;
	}

	public static String saveScore(String id, int score) {
		String rankStr = null;
		// A zero or negative result returns null without saving, since 0 is what marks an empty
		// slot.
		if (score <= 0) {
			return rankStr;
		}

		ArrayList list = loadScores(id);

		boolean lowerIsBetter = !GameOptions.getInstance().isOptionOn(id);

		int rank = 0, n = 0;
		int count = list.size();
		if (count > 0) {
			boolean inserted = false;
			for (int i = 0; i < count; i++) {
				n = ((Integer) list.get(i)).intValue();
				// Ties go ahead of the existing entry. For example, with times [30, 45, 60] and a
				// new 40, index 1 matches, the list becomes [30, 40, 45, 60] and rank is 2.
				if ((lowerIsBetter && score <= n) || (!lowerIsBetter && score >= n)) {
					list.add(i, new Integer(score));
					rank = i + 1;
					inserted = true;
					break;
				}
			}
			if (!inserted) {
				list.add(new Integer(score));
				rank = count + 1;
			}
			// Keeps at most five entries; a result that lands at rank 6 is dropped here and rank
			// becomes -1, so nothing is saved and null is returned.
			for (int i = list.size() - 1; i >= 5; i--) {
				list.remove(i);
			}
			if (rank > 5) {
				rank = -1;
			}
		} else {
			list.add(new Integer(score));
			rank = 1;
		}

		if (rank > 0) {
			for (int i = 0; i < list.size(); i++) {
				MyHelpers.saveInt(hiScoreKey(id, i), ((Integer) list.get(i)).intValue());
			}
			StringBuffer sb = new StringBuffer();
			String[] ordinals = new String[] { "1st", "2nd", "3rd" };
			// Ranks 1 to 3 come from the table; 4 and 5 become '4th' and '5th'.
			if (rank - 1 < 3) {
				sb.append(ordinals[rank - 1]);
			} else {
				sb.append(rank).append("th");
			}
			rankStr = sb.toString();
		}

		return rankStr;
	}
}
