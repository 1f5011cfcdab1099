/*
 * Tests the high-score table for game "0". saveScore keeps the five best scores and returns the
 * rank a score takes, and HiScoreActivity shows them as four-digit numbers.
 */
package jp.co.ixvomex.cardgames.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.Start;

@RunWith(RobolectricTestRunner.class)
public class HiScoreActivityTest {
	@Test
	public void showsTheFiveBestScores() {
		Start.hostMedia();
		// Six scores are saved; the lowest, 10, drops out of the five shown.
		for (int score : new int[] { 10, 50, 30, 70, 20, 60 }) {
			HiScoreActivity.saveScore("0", score);
		}
		HiScoreActivity hiScore = Robolectric.buildActivity(HiScoreActivity.class).setup().get();
		int[] views = { R.id.hiscore_1, R.id.hiscore_2, R.id.hiscore_3, R.id.hiscore_4, R.id.hiscore_5 };
		String[] shown = { "0070", "0060", "0050", "0030", "0020" };
		for (int i = 0; i < 5; i++) {
			assertEquals(shown[i], ((TextView) hiScore.findViewById(views[i])).getText().toString());
		}
	}

	@Test
	public void aScoreIsRankedAmongTheFiveBestOrDropped() {
		assertEquals("1st", HiScoreActivity.saveScore("0", 40));
		assertEquals("1st", HiScoreActivity.saveScore("0", 90));
		// Each result is the rank in the table at that moment. 20 is third after 90 and 40. 5 and
		// 0 fall below a full table of five and return null, while 15 displaces 10 as fifth.
		assertEquals("3rd", HiScoreActivity.saveScore("0", 20));
		assertEquals("3rd", HiScoreActivity.saveScore("0", 30));
		assertEquals("5th", HiScoreActivity.saveScore("0", 10));
		assertNull(HiScoreActivity.saveScore("0", 5));
		assertNull(HiScoreActivity.saveScore("0", 0));
		assertEquals("5th", HiScoreActivity.saveScore("0", 15));
	}
}
