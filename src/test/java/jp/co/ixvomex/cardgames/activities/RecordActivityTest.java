/*
 * Checks that the record screen draws results saved beforehand. Each count appears one digit per
 * image taken from the card-face table, with unused leading digits hidden, and the great-rich-man
 * rate appears with one decimal. The results are saved through GreatRichManPlayerResults before
 * the activity is built, because the screen reads them during setup. The digit helper then maps
 * each image back to a number so the assertions can compare plain integers.
 */
package jp.co.ixvomex.cardgames.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.Start;
import jp.co.ixvomex.cardgames.common.Constant;
import jp.co.ixvomex.cardgames.player.GreatRichManPlayerResults;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
	RecordActivity record;

	/** The digit shown in a row's image with that tag, or -1 when the image is hidden. */
	int digit(int row, String tag) {
		ImageView image = (ImageView) record.findViewById(row).findViewWithTag(tag);
		if (image.getVisibility() != View.VISIBLE) {
			return -1;
		}
		// Matches the drawable's source resource against the first ten card faces, with index d
		// standing for digit d. A result of -2 means the image shows something else, so a wrong
		// picture fails the assertion instead of passing as hidden.
		int resId = shadowOf(image.getDrawable()).getCreatedFromResId();
		for (int d = 0; d < 10; d++) {
			if (Constant.cardFaceIds[d] == resId) {
				return d;
			}
		}
		return -2;
	}

	@Test
	public void showsTheSavedResultsAsDigitsAndTheRate() {
		Start.hostMedia();
		GreatRichManPlayerResults results = new GreatRichManPlayerResults();
		results.playCount = 8;
		results.richManCount = 305;
		results.greatRichManCount = 3;
		results.details.knockCount = 123456;
		results.saveResults();

		record = Robolectric.buildActivity(RecordActivity.class).setup().get();
		// num0 is the ones digit: a play count of 8 fills num0 and leaves num1 hidden.
		assertEquals(8, digit(R.id.play_count_layout, "num0"));
		assertEquals(-1, digit(R.id.play_count_layout, "num1"));
		int[] counts = { 3, -1 };
		for (int i = 0; i < counts.length; i++) {
			assertEquals(counts[i], digit(R.id.great_rich_man_count_layout, "num" + i));
		}
		// A knock count of 123456 shows as 9 in every one of the five images num0 to num4.
		for (int i = 0; i < 5; i++) {
			assertEquals(9, digit(R.id.knock_count_layout, "num" + i));
		}
		// 3 of 8 is 37.5 %
		assertEquals(7, digit(R.id.great_rich_man_rate_layout, "num0"));
		// num1 holds the tens and numDec the tenths, so 37.5 reads 7 in num0, 3 in num1 and 5 in
		// numDec.
		assertEquals(3, digit(R.id.great_rich_man_rate_layout, "num1"));
		assertEquals(5, digit(R.id.great_rich_man_rate_layout, "numDec"));
		assertEquals(View.VISIBLE, record.findViewById(R.id.buttonIcon).getVisibility());
	}
}
