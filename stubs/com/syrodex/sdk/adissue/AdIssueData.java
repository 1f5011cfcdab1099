/*
 * Stand-in for the RFM ad SDK's ad-issue report data (part of the outside RFM ad service's SDK,
 * missing from the sources): the JSON that AdIssueReporter posts, with its tracking id and event.
 */
package com.syrodex.sdk.adissue;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class AdIssueData {

	private final String trackerId = UUID.randomUUID().toString();
	private final JSONObject event = new JSONObject();
	private final JSONObject adIssue = new JSONObject();

	public AdIssueData() {
		put("trackingId", trackerId);
		put("event", event);
	}

	public void put(String key, Object value) {
		try {
			adIssue.put(key, value);
		} catch (JSONException ignore) {
		}
	}

	public JSONObject getAdIssue() {
		return adIssue;
	}

	public String getTrackerId() {
		return trackerId;
	}

	public JSONObject getEvent() {
		return event;
	}
}
