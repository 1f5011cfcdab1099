/*
 * Maps each HTTP header the provider uses to its exact wire name, read through getKey; the set
 * includes request headers such as User-Agent and Accept-Language.
 */
package com.nordelin.common;

/**
 * Convenient access to HTTP Response headers for NordeLin provider.
 * 
 */
public enum ResponseHeader {
	AD_VIDEO_SOUND_ENABLED("X-AdVideo-Soundenabled"), AD_VIDEO_SKIP_OFFSET("X-AdVideo-Skipoffset"), ERROR_URL(
			"X-Errorurl"), REFRESH_TIME("X-Refreshtime"), LOCATION("Location"), USER_AGENT("User-Agent"), ACCEPT_LANGUAGE(
			"Accept-Language");

	private final String key;

	private ResponseHeader(String key) {
		this.key = key;
	}

	public final String getKey() {
		return key;
	}
}
