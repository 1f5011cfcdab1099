package com.syrodex.core;

import com.syrodex.network.HttpClient;
import com.syrodex.network.HttpMethod;

import java.util.List;

/**
 * Synchronous URL fetch task that can be run on a background thread.
 */
public final class UrlFetchTask implements Runnable {

	List params;
	String errorMessage;
	String response;
	TaskCompleteListener listener;
	String url;
	HttpClient client = null;

	/**
	 * Constructs object with given URL and set other values to null.
	 */
	public UrlFetchTask(String url) {
		this.url = url;
		this.params = null;
		this.listener = null;
	}

	/**
	 * Initiates URL fetch operation in a blocking manner. After internal
	 * completion, the response or error is forwarded to callback if a valid
	 * callback is provided with this object.
	 */
	@Override
	public final void run() {
		if (url == null || url.length() == 0) {
			if (RfmLogger.isInfoEnabled()) {
				RfmLogger.logInfo("FetchURLTask", "adRequestStatus",
						"Failed to fire URL, missing URL " + url);
			}
		}
		client = null;
		try {
			client = new HttpClient(null);
			url = DeviceUtils2.prepareUrl(url);
			response = client.request(url, HttpMethod.GET, params);
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
			errorMessage = e.getMessage();
		} finally {
			if (client != null) {
				client.cancel();
				client = null;
			}
		}

		if (listener != null) {
			listener.onTaskCompleted(url, response, errorMessage);
		}
	}
}
