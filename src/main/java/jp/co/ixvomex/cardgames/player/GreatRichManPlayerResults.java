/*
 * Keeps one player's result counters and saves or loads the running total as a single serialized
 * object in an app-private file. addResult updates the counters after a round, and saveResults
 * overwrites the file with this object. loadResults and getTotal read it back, and getSummary
 * turns the counters into text for display.
 */
package jp.co.ixvomex.cardgames.player;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;

import android.content.Context;

import jp.co.ixvomex.cardgames.util.MyHelpers;

/**
 * プレイヤーの成績
 * 人間の成績は累計をファイルに保存し、成績画面で読む
 */
public class GreatRichManPlayerResults implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final String FILE_NAME = "grm_results";

	/** 場に出したカードの記録 */
	public static class Stats implements Serializable {
		private static final long serialVersionUID = 1L;
		public int sequenceCount;
		public int maxSequenceCards;
		public int sequenceRevolutionCount;
		public int maxSequenceRevolutionCards;
		public int revolutionCount;
		public int maxRevolutionCards;
		public int suitLockCount;
		public int rankLockCount;
		public int spade3ReturnCount;
		public int jackBackCount;
		public int eightCutCount;
	}

	/** 成績画面の詳細欄 */
	public static class Details implements Serializable {
		private static final long serialVersionUID = 1L;
		public int knockCount;
		public int estConsumeCount;
		public int opAStopCount;
	}

	public Stats stats = new Stats();
	public Details details = new Details();
	public int forbiddenFinishCount;

	public int playCount;
	public int greatRichManCount;
	public int richManCount;
	public int middleManCount;
	public int badManCount;
	public int greatBadManCount;
	/** 都落ちした回数 */
	public int todayerCount;

	/**
	 * 保存された累計の成績
	 * @return 成績、無ければ null
	 */
	public static GreatRichManPlayerResults loadResults() {
		Context context = MyHelpers.getContext();
		// A missing file returns null at once; MyHelpers.init must have set the context before
		// this runs.
		if (!context.getFileStreamPath(FILE_NAME).exists()) {
			return null;
		}
		try {
			FileInputStream fin = context.openFileInput(FILE_NAME);
			try {
				ObjectInputStream in = new ObjectInputStream(fin);
				return (GreatRichManPlayerResults) in.readObject();
			} finally {
				fin.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @return 累計の成績または null
	 */
	public static GreatRichManPlayerResults getTotal() {
		return loadResults();
	}

	/**
	 * 累計の成績として保存する
	 */
	public final void saveResults() {
		try {
			// MODE_PRIVATE replaces the whole file, so the saved total is whichever object was
			// written last.
			ObjectOutputStream out = new ObjectOutputStream(MyHelpers.getContext().openFileOutput(FILE_NAME, Context.MODE_PRIVATE));
			try {
				out.writeObject(this);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 1回戦の結果を加える
	 * @param rank 階級 (0:大富豪 〜 4:大貧民)
	 * @param fell 都落ちした
	 */
	public final void addResult(int rank, boolean fell) {
		playCount++;
		// A rank outside 0 to 4 still counts as a play but adds to no rank counter.
		switch (rank) {
		case 0: greatRichManCount++; break;
		case 1: richManCount++; break;
		case 2: middleManCount++; break;
		case 3: badManCount++; break;
		case 4: greatBadManCount++; break;
		}
		if (fell) {
			todayerCount++;
		}
	}

	/**
	 * @return "名前=値" を1行ずつ並べた文字列
	 */
	public String getSummary() {
		StringBuilder sb = new StringBuilder();
		for (Object o : new Object[] { this, stats }) {
			// Only public int fields are listed, so the stats and details objects themselves are
			// skipped. stats is walked separately, but details fields never appear. Java does not
			// fix the order in which getFields returns fields.
			for (Field f : o.getClass().getFields()) {
				try {
					if (f.getType() == int.class) {
						sb.append(f.getName()).append('=').append(f.getInt(o)).append('\n');
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}
}
