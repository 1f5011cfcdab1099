/*
 * Forwards messages to android.util.Log under one fixed tag, gated by a static level that starts
 * at SILENT, so nothing is logged until setLevel raises it. Suppressed calls return -1; the rest
 * return the platform call's result.
 */
package com.nordelin.common;

import com.nordelin.ads.ErrorCode;

public class Log {
	/**
	 * Declaration order matters: compareTo uses it, so each level enables every level listed
	 * before it.
	 */
	public enum Level {
		SILENT, ERROR, WARNING, DEBUG
	}

	private static Level level = Level.SILENT;

	public static void setLevel(Level paramLevel) {
		level = paramLevel;
	}

	public static int d(String msg) {
		return d(msg, null);
	}

	public static int d(String msg, Throwable e) {
		return (level.compareTo(Level.DEBUG) >= 0) ? android.util.Log.d("NordeLin", msg, e) : -1;
	}

	public static int w(String msg) {
		return w(msg, null);
	}

	public static int w(String msg, Throwable e) {
		return (level.compareTo(Level.WARNING) >= 0) ? android.util.Log.w("NordeLin", msg, e) : -1;
	}

	public static int e(ErrorCode errorCode) {
		return e(errorCode, null);
	}

	public static int e(ErrorCode errorCode, Throwable e) {
		return (level.compareTo(Level.ERROR) >= 0)
				? ((e == null) ? android.util.Log.e("NordeLin", errorCode.toString()) : android.util.Log.e("NordeLin",
						errorCode.toString() + ": " + e.getLocalizedMessage(), e)) : -1;
	}
}
