/*
 * Holds app-wide values in static fields: colours built with Color.rgb and Color.argb, tables of
 * drawable resource ids for rank, suit, joker, arrow, card face, back, frame and button images,
 * and the store link. defaultSpeed and selectedIndex are mutable statics, so every reader sees the
 * last value written.
 */
package jp.co.ixvomex.cardgames.common;

import android.graphics.Color;

public abstract class Constant {
	public static int defaultSpeed = 40;
	public static int selectedIndex = 0;

	public static final int placeholderIds[] = {};
	public static final int placeholderIdsB[] = {};

	public static final int BLACK = Color.rgb(0, 0, 0);
	public static final int WHITE = Color.rgb(255, 255, 255);
	/**
	 * Alpha 170 of 255 makes this black about two-thirds opaque; the highlight's alpha of 85 is
	 * about one-third.
	 */
	public static final int DIM_COLOR = Color.argb(170, 0, 0, 0);
	public static final int HIGHLIGHT_COLOR = Color.argb(85, 255, 255, 153);

	public static final int rankIconIds[] = {
			2130837542,
			2130837543
	};

	public static final int suitIconIds[] = {
			2130837609,
			2130837580,
			2130837549,
	};

	public static final int jokerIconIds[] = {
			2130837544,
			2130837580,
			2130837554,
	};
	
	public static final int arrowIconIds[] = {
			2130837581,
			2130837584,
			2130837585,
	};

	/**
	 * The face, back and frame tables have ten entries each, so an index shared across them has to
	 * stay within 0–9.
	 */
	public static final int cardFaceIds[] = {
		2130837811,
		2130837812,
		2130837813,
		2130837814,
		2130837815,
		2130837816,
		2130837817,
		2130837818,
		2130837819,
		2130837820,
	};

	public static final int cardBackIds[] = {
		2130837720,
		2130837721,
		2130837722,
		2130837723,
		2130837724,
		2130837725,
		2130837726,
		2130837727,
		2130837728,
		2130837729,
	};

	public static final int cardFrameIds[] = {
		2130837710,
		2130837711,
		2130837712,
		2130837713,
		2130837714,
		2130837715,
		2130837716,
		2130837717,
		2130837718,
		2130837719,
	};
	
	public static final int buttonIconIds[] = {
		2130837746,
		2130837753,
		2130837756,
		2130837759,
		2130837750,
	};
	
	public static class Wall {
	}

	/** アクセス解析タグ */
	public static abstract class Analyze {
	}

	public static String getMarketUrl() {
		return "market://details?id=com.example.daifugov";
	}
	
}
