/*
 * Stand-in for the InMobi SDK's start-up (an outside ad service): it accepts the call and starts
 * nothing, so the InMobi ads answer "no ad".
 */
package com.inmobi.sdk;

import android.content.Context;

public final class InMobiSdk {
	private InMobiSdk() {
	}

	public static void init(Context context, String accountId) {
	}
}
