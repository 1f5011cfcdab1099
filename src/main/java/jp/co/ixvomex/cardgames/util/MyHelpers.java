/*
 * Static helpers for the game. They hold the application context, a main-thread handler and the
 * current activity, and they cover preferences, internal files, screen metrics, reflective calls
 * posted to the main thread, dialogs and outside intents. init must run before the context-based
 * helpers, since they read the static context it sets.
 */
package jp.co.ixvomex.cardgames.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.lang.reflect.Method;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.common.Constant;

/**
 * ゲーム側のヘルパー（広告ライブラリのヘルパーに画面・設定・ダイアログ周りを足したもの）
 */
public class MyHelpers extends jp.co.ixvomex.ad.util.MyHelpers {
	// 表示中の画面
	public static Activity activity;
	// メインスレッドのハンドラ
	public static Handler handler;
	// アプリケーションのコンテキスト
	private static Context context;

	/**
	 * アプリ起動時に AppBean から呼ばれる
	 */
	public static void init(Context appContext) {
		// The application context is stored, so the static field does not hold a shorter-lived
		// context.
		context = appContext.getApplicationContext();
		// Bound to the main looper, so posted work runs on the UI thread whichever thread posts
		// it.
		handler = new Handler(Looper.getMainLooper());
	}

	public static Context getContext() {
		return context;
	}

	public static void savePreference(String key, boolean value) {
		// apply writes to disk in the background; the new value is visible in memory at once.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
	}

	public static void saveInt(String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
	}

	/**
	 * 内部ファイルが存在するか
	 */
	public static boolean fileExists(String file) {
		return context.getFileStreamPath(file).exists();
	}

	/**
	 * saveBundleToFile で保存した Bundle を読む（無ければ null）
	 */
	public static Bundle loadBundle(String file) {
		File f = context.getFileStreamPath(file);
		if (!f.exists()) {
			return null;
		}
		Parcel parcel = Parcel.obtain();
		try {
			byte[] bytes = Files.readAllBytes(f.toPath());
			parcel.unmarshall(bytes, 0, bytes.length);
			// The position is reset to 0 after unmarshalling; otherwise readBundle would start at
			// the end of the data.
			parcel.setDataPosition(0);
			return parcel.readBundle(MyHelpers.class.getClassLoader());
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			return null;
		} finally {
			// The Parcel is recycled on every path, errors included.
			parcel.recycle();
		}
	}

	/**
	 * 2つの矩形を合わせた矩形（null は無視）
	 */
	public static Rect unionRect(Rect rect1, Rect rect2) {
		if (rect1 == null) {
			// rect1 is changed in place and returned. When rect1 is null, a copy of rect2 is made,
			// so rect2 is never changed. Example: (0,0,10,10) and (5,5,20,20) give (0,0,20,20).
			return rect2 == null ? null : new Rect(rect2);
		}
		if (rect2 != null) {
			rect1.union(rect2);
		}
		return rect1;
	}

	public static float getDensity() {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * 画面サイズ {幅, 高さ}
	 */
	public static int[] getDisplaySize() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}

	public static boolean hasScreenSize() {
		return context != null;
	}

	/**
	 * target.method() をメインスレッドで後から呼ぶ
	 */
	public static void postCallback(final Object target, final Method method) {
		handler.post(new Runnable() {
			public void run() {
				try {
					// invoke passes no arguments, so the method must take none; any failure,
					// including a null method, is printed and dropped.
					method.invoke(target);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 表示中の画面の名前付きアクションを実行
	 */
	public static void performAction(String action) {
		// The method is looked up on the current activity now and run later on the main thread.
		postCallback(activity, findMethod(activity, action, new Class[0]));
	}

	/**
	 * ヘルプの使用を手数に数えるか（数える設定は無い）
	 */
	public static boolean isHelpCountable() {
		return false;
	}

	/**
	 * 基本音量 (0.0〜1.0)
	 */
	public static float getBaseVolume() {
		return 1.0f;
	}

	public static void showYesNoDialog(String message, String yes, String no, final Runnable onYes, final Runnable onNo) {
		new AlertDialog.Builder(activity)
			.setMessage(message)
			.setPositiveButton(yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Either callback may be null; the button then only closes the dialog.
					if (onYes != null) onYes.run();
				}
			})
			.setNegativeButton(no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (onNo != null) onNo.run();
				}
			})
			.show();
	}

	public static void showConfirmAction(String message, Runnable onOk) {
		showYesNoDialog(message, activity.getString(R.string.ok_str), activity.getString(R.string.cancel_str), onOk, null);
	}

	/**
	 * サポートへのメール
	 */
	public static void sendSupportMail(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.support_mail)));
		// The subject is the app name, a space, then the version name.
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " " + getAppVersionName(activity));
		activity.startActivity(intent);
	}

	/**
	 * マーケットのレビュー画面
	 */
	public static void openReview(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.getMarketUrl())));
	}
}
