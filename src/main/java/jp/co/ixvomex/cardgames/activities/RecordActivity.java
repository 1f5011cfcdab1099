/*
 * Shows the player's stored results as rows of digit images. Each count is capped at 99999 and
 * split with toDigits, and each digit picks an image from Constant.cardFaceIds. The image is
 * placed in the row's child tagged "num0", "num1" and so on, with num0 holding the ones digit. One
 * row shows a percentage with a separate tenths image. The banner ad is created lazily after each
 * resume through a posted callback, and is paused and destroyed with the activity.
 */
package jp.co.ixvomex.cardgames.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import jp.co.ixvomex.ad.adprofit.Adprofit;
import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.ad.Ad;
import jp.co.ixvomex.cardgames.common.Constant;
import jp.co.ixvomex.cardgames.player.GreatRichManPlayerResults;
import jp.co.ixvomex.cardgames.util.MyHelpers;

public class RecordActivity extends TabbarBaseActivity {
	/**
	 * The cap of 99999 keeps any count within the five digits toDigits can read and the five
	 * tagged images each row has.
	 */
	private static int MAX_COUNT = 99999;
	private static int DIGIT_COUNT = 5;
	/**
	 * The percentage's whole part is capped at 9999 so it fits its four digit images.
	 */
	private static int MAX_PERCENT = 9999;
	private static int PERCENT_DIGITS = 4;
	Adprofit adprofit;
	FrameLayout adLayout;


	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record);
		
		Ad.attachLargeAd(this);
		this.adContainer = (ViewGroup) this.findViewById(R.id.adContainer);

		ImageView buttonTitle = (ImageView) this.findViewById(R.id.buttonTitle);		
		buttonTitle.setImageResource(R.drawable.title_record);		

		ImageButton icon = (ImageButton)findViewById(R.id.buttonIcon);
		icon.setVisibility(View.VISIBLE);
		
		// With no stored results the screen keeps its layout defaults and no digits are shown.
		GreatRichManPlayerResults results = GreatRichManPlayerResults.loadResults();
		if (results != null) {
			LinearLayout playCountLayout = (LinearLayout) findViewById(R.id.play_count_layout);
			if (playCountLayout != null) {
				// A count of 123456 is capped to 99999 and split as [9,9,9,9,9]. Only as many
				// images are shown as there are digits, so a count of 42 makes only num0 and num1
				// visible.
				int[] d = toDigits(results.playCount > MAX_COUNT ? MAX_COUNT : results.playCount, DIGIT_COUNT);
				for (int i = 0; i < d.length; i++) {
					((ImageView) playCountLayout.findViewWithTag(String.format("num%d", i))).setImageResource(Constant.cardFaceIds[d[i]]);
					((ImageView) playCountLayout.findViewWithTag(String.format("num%d", i))).setVisibility(View.VISIBLE);
				}
			}

			LinearLayout greatRichManCountLayout = (LinearLayout) findViewById(R.id.great_rich_man_count_layout);
			if (greatRichManCountLayout != null) {
				int[] d = toDigits(results.greatRichManCount > MAX_COUNT ? MAX_COUNT : results.greatRichManCount, DIGIT_COUNT);
				for (int i = 0; i < d.length; i++) {
					((ImageView) greatRichManCountLayout.findViewWithTag(String.format("num%d", i))).setImageResource(Constant.cardFaceIds[d[i]]);
					((ImageView) greatRichManCountLayout.findViewWithTag(String.format("num%d", i))).setVisibility(View.VISIBLE);
				}
			}
			
			LinearLayout greatRichManRateLayout = (LinearLayout) findViewById(R.id.great_rich_man_rate_layout);
			if (greatRichManRateLayout != null) {
				// The rate comes from greatRichManCount over playCount. For example, 3 of 8 gives 37.5,
				// shown as digits [7,3] with the "numDec" image set from (37.5 % 1) * 10 = 5.
				float rate = (float) results.greatRichManCount / (float) results.playCount * 100;
				int[] d = toDigits(rate > (float) MAX_PERCENT ? MAX_PERCENT : (int)rate, PERCENT_DIGITS);
				for (int i = 0; i < d.length; i++) {
					((ImageView) greatRichManRateLayout.findViewWithTag(String.format("num%d", i))).setImageResource(Constant.cardFaceIds[d[i]]);
					((ImageView) greatRichManRateLayout.findViewWithTag(String.format("num%d", i))).setVisibility(View.VISIBLE);
				}
				((ImageView) greatRichManRateLayout.findViewWithTag("numDec")).setImageResource(Constant.cardFaceIds[(int) (rate % 1f * 10)]);
			}

			LinearLayout rickManCountLayout = (LinearLayout) findViewById(R.id.rich_man_count_layout);
			if (rickManCountLayout != null) {
				int[] d = toDigits(results.richManCount > MAX_COUNT ? MAX_COUNT : results.richManCount, DIGIT_COUNT);
				for (int i = 0; i < d.length; i++) {
					((ImageView) rickManCountLayout.findViewWithTag(String.format("num%d", i))).setImageResource(Constant.cardFaceIds[d[i]]);
					((ImageView) rickManCountLayout.findViewWithTag(String.format("num%d", i))).setVisibility(View.VISIBLE);
				}
			}

			LinearLayout middleManCountLayout = (LinearLayout) findViewById(R.id.middle_man_count_layout);
			if (middleManCountLayout != null) {
				int[] d = toDigits(results.middleManCount > MAX_COUNT ? MAX_COUNT : results.middleManCount, DIGIT_COUNT);
				for (int i = 0; i < d.length; i++) {
					((ImageView) middleManCountLayout.findViewWithTag(String.format("num%d", i))).setImageResource(Constant.cardFaceIds[d[i]]);
					((ImageView) middleManCountLayout.findViewWithTag(String.format("num%d", i))).setVisibility(View.VISIBLE);
				}
			}
			
			LinearLayout badManCountLayout = (LinearLayout) findViewById(R.id.bad_man_count_layout);
			if (badManCountLayout != null) {
				int[] d = toDigits(results.badManCount > MAX_COUNT ? MAX_COUNT : results.badManCount, DIGIT_COUNT);
				for (int i = 0; i < d.length; i++) {
					((ImageView) badManCountLayout.findViewWithTag(String.format("num%d", i))).setImageResource(Constant.cardFaceIds[d[i]]);
					((ImageView) badManCountLayout.findViewWithTag(String.format("num%d", i))).setVisibility(View.VISIBLE);
				}
			}

			LinearLayout greatBadManCountLayout = (LinearLayout) findViewById(R.id.great_bad_man_count_layout);
			if (greatBadManCountLayout != null) {
				int[] d = toDigits(results.greatBadManCount > MAX_COUNT ? MAX_COUNT : results.greatBadManCount, DIGIT_COUNT);
				for (int i = 0; i < d.length; i++) {
					((ImageView) greatBadManCountLayout.findViewWithTag(String.format("num%d", i))).setImageResource(Constant.cardFaceIds[d[i]]);
					((ImageView) greatBadManCountLayout.findViewWithTag(String.format("num%d", i))).setVisibility(View.VISIBLE);
				}
			}
			
			LinearLayout todayerCountLayout = (LinearLayout) findViewById(R.id.todayer_count_layout);
			if (todayerCountLayout != null) {
				int[] d = toDigits(results.todayerCount > MAX_COUNT ? MAX_COUNT : results.todayerCount, DIGIT_COUNT);
				for (int i = 0; i < d.length; i++) {
					((ImageView) todayerCountLayout.findViewWithTag(String.format("num%d", i))).setImageResource(Constant.cardFaceIds[d[i]]);
					((ImageView) todayerCountLayout.findViewWithTag(String.format("num%d", i))).setVisibility(View.VISIBLE);
				}
			}

			LinearLayout knockCountLayout = (LinearLayout) findViewById(R.id.knock_count_layout);
			if (knockCountLayout != null) {
				// This count and the next two are read from the details member of the results, not
				// from the top-level counts.
				int[] d = toDigits(results.details.knockCount > MAX_COUNT ? MAX_COUNT : results.details.knockCount, DIGIT_COUNT);
				for (int i = 0; i < d.length; i++) {
					((ImageView) knockCountLayout.findViewWithTag(String.format("num%d", i))).setImageResource(Constant.cardFaceIds[d[i]]);
					((ImageView) knockCountLayout.findViewWithTag(String.format("num%d", i))).setVisibility(View.VISIBLE);
				}
			}
			
			LinearLayout estConsumeCountLayout = (LinearLayout) findViewById(R.id.est_consume_count_layout);
			if (estConsumeCountLayout != null) {
				int[] d = toDigits(results.details.estConsumeCount > MAX_COUNT ? MAX_COUNT : results.details.estConsumeCount, DIGIT_COUNT);
				for (int i = 0; i < d.length; i++) {
					((ImageView) estConsumeCountLayout.findViewWithTag(String.format("num%d", i))).setImageResource(Constant.cardFaceIds[d[i]]);
					((ImageView) estConsumeCountLayout.findViewWithTag(String.format("num%d", i))).setVisibility(View.VISIBLE);
				}
			}

			LinearLayout opAStopCountLayout = (LinearLayout) findViewById(R.id.op_a_stop_count_layout);
			if (opAStopCountLayout != null) {
				int[] d = toDigits(results.details.opAStopCount > MAX_COUNT ? MAX_COUNT : results.details.opAStopCount, DIGIT_COUNT);
				for (int i = 0; i < d.length; i++) {
					((ImageView) opAStopCountLayout.findViewWithTag(String.format("num%d", i))).setImageResource(Constant.cardFaceIds[d[i]]);
					((ImageView) opAStopCountLayout.findViewWithTag(String.format("num%d", i))).setVisibility(View.VISIBLE);
				}
			}

		}
	}
	
	
	/**
	 * Both the ad and its layout are created once and reused, so repeated resumes only call
	 * showBanner again.
	 */
	public void onStartAd() {
		if (this.adprofit == null) {
			this.adprofit = Ad.createBannerAd();
		}
		if (this.adLayout == null) {
			this.adLayout = Ad.createAdLayout((ViewGroup) findViewById(R.id.adContainer));
		}
		this.adprofit.showBanner(this, adLayout);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// onStartAd is named by string with no parameters, so renaming it breaks this posted call.
		MyHelpers.postCallback(this, MyHelpers.findMethod(this, "onStartAd", new Class[0]));
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		// The ad is paused before the superclass pause runs.
		if (this.adprofit != null) {
			this.adprofit.pause();
		}
		super.onPause();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		if (this.adprofit != null) {
			this.adprofit.destroy();
			this.adprofit = null;
			this.adLayout = null;
		}
		super.onDestroy();
	}
	
	
	@Override
	public void onClickPlay(View v) {
		super.onClickPlay(v);
	}


	// Splits a number into its decimal digits, least significant first.
	public static int[] toDigits(int score, int len) {
		// The array length is the number of decimal digits, capped at len. For 305 the loop gives
		// [5,0,3]: inner zeros are kept because 305/10 = 30 is still above zero. For a score of 0
		// the loop writes nothing, so the single slot keeps its default of 0.
		int e = String.valueOf(score).length();
		int digits[] = new int[e <= len ? e : len];
		int n = 1;
		int idx = 0;
		// The divisor runs 1, 10, 100, 1000, 10000, so at most five digits are ever read, whatever
		// len is.
		while (n <= 10000){
			if (score/n > 0){
				digits[idx] = (score/n) % 10;
				idx++;
			}
			n *= 10;
		}
		return digits;
	}

}
