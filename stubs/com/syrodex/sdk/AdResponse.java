/*
 * Stand-in for the RFM ad SDK's ad response (part of the outside RFM ad service's SDK, missing from
 * the sources). No file shows the ad server's reply, so its keys are the getters' names. The reply
 * to "ad_request" is one JSON object, or an array of them, each:
 *   {"status": "ok",                      anything else: no ad
 *    "creativeApi": "rfm",                "rfm" (html creative with the rfm bridge), "html",
 *                                         "smarttag" (html whose script reports the real ad), or
 *                                         a mediator's class name, e.g.
 *                                         "com.syrodex.sdk.ui.mediator.CachedViewMediator" (image)
 *    "creativeCode": "<html>..</html>",   the creative's html, or the image url
 *    "contentType": "text/html",
 *    "clickURL": "..", "trackingURL": "..", "customTrackingURL": "..",
 *    "fastLaneKey": "..", "fastLaneValue": ".."}
 */
package com.syrodex.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.List;

public class AdResponse {

	private String status;
	private String creativeApi;
	private String creativeCode;
	private String contentType;
	private String clickURL;
	private String trackingURL;
	private String customTrackingURL;
	private String fastLaneKey;
	private String fastLaneValue;

	public static List parseAdResponses(String json) throws JSONException {
		Object value = new JSONTokener(json).nextValue();
		JSONArray array = value instanceof JSONArray ? (JSONArray) value : new JSONArray().put((JSONObject) value);
		List<AdResponse> list = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			AdResponse r = new AdResponse();
			r.status = o.optString("status", null);
			r.creativeApi = o.optString("creativeApi", null);
			r.creativeCode = o.optString("creativeCode", null);
			r.contentType = o.optString("contentType", null);
			r.clickURL = o.optString("clickURL", null);
			r.trackingURL = o.optString("trackingURL", null);
			r.customTrackingURL = o.optString("customTrackingURL", null);
			r.fastLaneKey = o.optString("fastLaneKey", null);
			r.fastLaneValue = o.optString("fastLaneValue", null);
			list.add(r);
		}
		return list;
	}

	public String getStatus() {
		return status;
	}

	public String getCreativeApi() {
		return creativeApi;
	}

	public void setCreativeApi(String creativeApi) {
		this.creativeApi = creativeApi;
	}

	public String getCreativeCode() {
		return creativeCode;
	}

	void setCreativeCode(String creativeCode) {
		this.creativeCode = creativeCode;
	}

	public String getContentType() {
		return contentType;
	}

	public String getClickURL() {
		return clickURL;
	}

	public String getTrackingURL() {
		return trackingURL;
	}

	public String getCustomTrackingURL() {
		return customTrackingURL;
	}

	public String getFastLaneKey() {
		return fastLaneKey;
	}

	public String getFastLaneValue() {
		return fastLaneValue;
	}
}
