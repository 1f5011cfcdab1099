package com.syrodex.core;

import android.content.Context;

import java.util.HashMap;

/**
 * Receives the advertising info collected by {@link AdvertisingIdTask}.
 */
public interface AdvertisingInfoListener {
	void sendAdvertisingInfo(HashMap info, Context context,String requestId);
}
