/*
 * Lets another component close a running fullscreen ad over the app-local broadcast bus.
 * sendLocalBroadcast posts an action tagged with an identifier, and a registered receiver calls
 * its manager's finish only when the tag equals its own identifier and the action is
 * ACTION_FINISH. register must precede delivery, and unregister removes the receiver again.
 */
package com.nordelin.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class FullscreenActivityBroadcastReceiver extends BroadcastReceiver {

	public static final String ACTION_FINISH = "com.nordelin.action.activity.finish";

	/**
	 * Static and lazily built, so every instance shares one filter that holds only ACTION_FINISH.
	 */
	private static IntentFilter intentFilter;
	private final FullscreenManager manager;
	private final long identifier;

	private Context context;

	public FullscreenActivityBroadcastReceiver(final FullscreenManager manager, final long identifier) {
		this.manager = manager;
		this.identifier = identifier;

		intentFilter = getHtmlInterstitialIntentFilter();
	}

	static void sendLocalBroadcast(Context context, long identifier, String action) {
		Intent intent = new Intent(action);
		intent.putExtra(Const.ADACTIVITY_BROADCAST_IDENTIFIER_KEY, identifier);
		LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
	}

	public static IntentFilter getHtmlInterstitialIntentFilter() {
		if (intentFilter == null) {
			intentFilter = new IntentFilter();
			intentFilter.addAction(ACTION_FINISH);
		}
		return intentFilter;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		if (manager == null) {
			return;
		}

		long broadcastIdentifier = intent.getLongExtra(Const.ADACTIVITY_BROADCAST_IDENTIFIER_KEY, -1);
		// A broadcast without the extra reads as -1, which only matches a receiver whose
		// identifier is also -1.
		if (identifier != broadcastIdentifier) {
			return;
		}

		final String action = intent.getAction();
		if (ACTION_FINISH.equals(action)) {
			manager.finish();
		}
	}

	public void register(Context context) {
		this.context = context;
		LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(this, intentFilter);
	}

	/**
	 * A second call does nothing, because context is cleared after the first.
	 */
	public void unregister() {
		if (context != null) {
			LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(this);
			context = null;
		}
	}
}
