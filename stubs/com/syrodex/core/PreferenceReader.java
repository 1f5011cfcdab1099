/*
 * Stand-in for the RFM ad SDK's preference reader (part of the outside RFM ad service's SDK, missing
 * from the sources): reads a value from the "rfmsdk" preferences that CacheManager.setPreference writes.
 */
package com.syrodex.core;

import android.app.Activity;
import android.content.Context;

public final class PreferenceReader {

	public static String read(Activity activity, String name) {
		return activity.getSharedPreferences("rfmsdk", Context.MODE_PRIVATE).getString(name, null);
	}
}
