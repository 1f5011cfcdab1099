package jp.co.ixvomex.cardgames.activities;

import android.view.ViewGroup;

/**
 * タブバーのある画面（成績・ルール）の基底クラス
 */
public class TabbarBaseActivity extends CardGameBaseActivity {
	// 広告の入れ物
	ViewGroup adContainer;
}
