/*
 * Stand-in for the RFM ad SDK's ad request (part of the outside RFM ad service's SDK, missing from
 * the sources): the server, publisher and app ids and the ad size that AdManager posts to the
 * server's "ad_request".
 */
package com.syrodex.sdk;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RFMAdRequest {

	private String serverName;
	private String pubId;
	private String appId;
	private int width;
	private int height;
	private boolean interstitial;

	public void setRFMParams(String server, String pubId, String appId) {
		this.serverName = server;
		this.pubId = pubId;
		this.appId = appId;
	}

	public void setAdDimensionParams(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** An interstitial ad is loaded into the cache and shown by RFMAdView.showCachedAd. */
	public void setRFMAdAsInterstitial(boolean interstitial) {
		this.interstitial = interstitial;
	}

	public boolean isAdInterstitial() {
		return interstitial;
	}

	public String getRFMServerName() {
		return serverName;
	}

	public String getRFMPubId() {
		return pubId;
	}

	public String getRFMAppId() {
		return appId;
	}

	/** The form fields of the ad request; a mutable list, since AdRequestTask appends the device ids. */
	public List createRFMRequestParamsList(Context context, boolean cacheable) {
		List<Pair<String, String>> list = new ArrayList<>();
		list.add(new Pair<>("pubId", pubId));
		list.add(new Pair<>("appId", appId));
		list.add(new Pair<>("width", Integer.toString(width)));
		list.add(new Pair<>("height", Integer.toString(height)));
		list.add(new Pair<>("interstitial", Boolean.toString(interstitial)));
		list.add(new Pair<>("cacheable", Boolean.toString(cacheable)));
		return list;
	}

	/** The request as a GET url, for logs and onAdRequested. */
	public String getDebugUrl() {
		StringBuilder url = new StringBuilder(serverName).append("ad_request");
		char sep = '?';
		for (Object o : createRFMRequestParamsList(null, interstitial)) {
			Pair p = (Pair) o;
			url.append(sep).append(p.first).append('=').append(p.second);
			sep = '&';
		}
		return url.toString();
	}

	/** Hook of a custom request class (com.syrodex.sdk.extension.RFMCustomAdRequest); a plain request has none. */
	public void performRequest(AdManager adManager, int requestHash) {
	}

	/** The pairs of AdvertisingIdTask.fetchAdvertisingInfo's map. */
	public static List<Pair<String, String>> getAdvertisingInfoAsParams(HashMap info) {
		List<Pair<String, String>> list = new ArrayList<>();
		if (info != null) {
			if (info.get("AdvertisingId") != null) {
				list.add(new Pair<>("gaid", (String) info.get("AdvertisingId")));
				list.add(new Pair<>("limittrack", String.valueOf(info.get("LimitedAdTracking"))));
			} else if (info.get("DeviceId") != null) {
				list.add(new Pair<>("udid", (String) info.get("DeviceId")));
			}
		}
		return list;
	}
}
