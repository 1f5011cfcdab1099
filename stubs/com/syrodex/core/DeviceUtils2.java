/*
 * Stand-in for the RFM ad SDK's device helpers (part of the outside RFM ad service's SDK, missing
 * from the sources): device id, url clean-up, the shared cookie store, network state, layout sizes
 * and the url kinds that are opened outside the app.
 */
package com.syrodex.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.syrodex.network.HttpClient;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public final class DeviceUtils2 {

	private static final List<String> EXTERNAL_SCHEMES = Arrays.asList("market", "intent", "geo", "mailto", "vnd.youtube");
	private static final List<String> EXTERNAL_HOSTS = Arrays.asList("play.google.com", "market.android.com", "maps.google.com", "youtube.com", "www.youtube.com", "m.youtube.com");
	// View hash codes are not negative, so ids counted down from -1 never meet them
	private static final AtomicInteger uniqueId = new AtomicInteger();
	private static final String fallbackId = UUID.randomUUID().toString();
	private static final CookieStore cookieStore = new BasicCookieStore();
	private static final HttpContext httpContext = new BasicHttpContext();
	private static DisplayMetrics displayMetrics;

	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id != null ? id : fallbackId;
	}

	public static String prepareUrl(String url) {
		return url.trim().replace(" ", "%20");
	}

	public static String prepareRequestBody(String request) {
		return prepareUrl(request);
	}

	public static int nextUniqueId() {
		return uniqueId.decrementAndGet();
	}

	public static CookieStore getCookieStore() {
		return cookieStore;
	}

	public static HttpContext getHttpContext() {
		return httpContext;
	}

	public static boolean isNetworkAvailable(Context context) {
		return HttpClient.isNetworkConnected(context);
	}

	public static void initDisplayMetrics(Context context) {
		displayMetrics = context.getResources().getDisplayMetrics();
	}

	public static int defaultLayoutDimension() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	public static int matchParent() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	public static int getCreativeLayoutSize() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	public static boolean supportsHardwareLayer() {
		return Build.VERSION.SDK_INT >= 14;
	}

	/** A scheme of another app (store, map, mail, video). */
	public static boolean isExternalSchemeUrl(String url) {
		String scheme = Uri.parse(url).getScheme();
		return scheme != null && EXTERNAL_SCHEMES.contains(scheme.toLowerCase());
	}

	/** A web url that an app of the device opens (store, map, video). */
	public static boolean isExternalHostUrl(String url) {
		String host = Uri.parse(url).getHost();
		return host != null && EXTERNAL_HOSTS.contains(host.toLowerCase());
	}

	public static boolean isExternalAppUrl(String url) {
		return isExternalSchemeUrl(url);
	}

	public static boolean isViewIntentUrl(String url) {
		return isExternalHostUrl(url);
	}

	/** The highest video bitrate (kbit/s) worth playing on the current connection. */
	public static int getMaxBandwidth(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null) return 400;
		return info.getType() == ConnectivityManager.TYPE_MOBILE ? 800 : 2000;
	}
}
