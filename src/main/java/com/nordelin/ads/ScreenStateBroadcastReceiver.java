/*
 * Relays screen state to an AdManager: ACTION_SCREEN_OFF calls onScreenOff, and
 * ACTION_USER_PRESENT, sent when the user unlocks the device, calls onScreenOn. It registers on an
 * ordinary context; failures while registering are logged, and failures while unregistering are
 * ignored.
 */
package com.nordelin.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nordelin.common.Log;

public class ScreenStateBroadcastReceiver extends BroadcastReceiver {

	private static IntentFilter intentFilter;
	private final AdManager adManager;

	private Context context;

	public ScreenStateBroadcastReceiver(AdManager adManager) {
		this.adManager = adManager;
		intentFilter = getIntentFilter();
	}

	/**
	 * Static and lazily built, so every instance shares one filter with both actions.
	 */
	public static IntentFilter getIntentFilter() {
		if (intentFilter == null) {
			intentFilter = new IntentFilter();
			intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
			intentFilter.addAction(Intent.ACTION_USER_PRESENT);
		}
		return intentFilter;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
        Log.d("[ScreenStateBroadcastReceiver] onReceive");
		if (adManager == null) {
			return;
		}

		final String action = intent.getAction();
		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			adManager.onScreenOff();
		} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
			adManager.onScreenOn();
		}
	}

	public void register(Context context) {
		this.context = context;

		try {
			this.context.registerReceiver(this, intentFilter);
		} catch (Exception e) {
			Log.e(ErrorCode.UNSPECIFIED, e);
		}
	}

	public void unregister() {
		if (context != null) {
			try {
				this.context.unregisterReceiver(this);
			} catch (Exception e) {
			}
			// context is cleared even when unregistering threw, so a second call does nothing.
			context = null;
		}
	}
}
