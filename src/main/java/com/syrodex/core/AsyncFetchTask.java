/*
 * Runs an HTTP GET in an AsyncTask and passes the URL, the response body and any error message to
 * a TaskCompleteListener on the UI thread. The caller executes it with the URL as the first
 * parameter and, optionally, a List of request parameters as the second. fetch does the request in
 * the background, and onPostExecute delivers the result once. cancelTask drops the listener so a
 * pending result is not delivered.
 */
package com.syrodex.core;

import android.os.AsyncTask;
import android.util.Log;

import com.syrodex.network.HttpClient;
import com.syrodex.network.HttpMethod;
import com.syrodex.sdk.CancelableTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Asynchronous URL fetch task that reports the result to a listener.
 */
public final class AsyncFetchTask extends AsyncTask<Object, Integer, String>
		implements CancelableTask {
	private final Object lock = new Object();
	private Boolean running = false;
	private TaskCompleteListener listener = null;
	private String errorMessage = null;
	private String url = null;
	private HttpClient client = null;

	/**
	 * Constructor.
	 */
	public AsyncFetchTask(TaskCompleteListener listener) {
		this.listener = listener;
	}

	@Override
	protected String doInBackground(Object... params) {
		return fetch(params);
	}

	/**
	 * Returns an empty string when no parameters or no URL are given (a missing URL also sets
	 * errorMessage to INVALID_REQUEST). Returns the response text on success, and null on any
	 * exception, with the exception's message kept in errorMessage.
	 */
	private String fetch(Object... params) {
		String resp = new String();
		if (params == null || params.length == 0) {
			return resp;
		}

		this.url = (String) params[0];

		synchronized (lock) {
			running = true;
		}
		@SuppressWarnings("rawtypes")
		List nvps = new ArrayList();
		// The second parameter is read only when exactly two are given, and it must be a List.
		if (params.length == 2 && params[1] != null) {
			if (RfmLogger.isVerboseEnabled()) {
				Log.v("GenericAsyncTask", "URL, " + url + " Params length = "
						+ params.length);
				Log.v("GenericAsyncTask", " Params Second param," + params[1]);
			}
			nvps = (List) params[1];
		}

		if (url == null || url.length() == 0) {
			synchronized (lock) {
				errorMessage = "INVALID_REQUEST";
			}
			return resp;
		}

		client = null;
		try {
			client = new HttpClient(null);
			url = DeviceUtils2.prepareUrl(url);
			resp = client.request(url, HttpMethod.GET, nvps);
		} catch (Exception e) {
			e.printStackTrace();
			resp = null; // treat all errors equally
			synchronized (lock) {
				errorMessage = e.getMessage();
			}
		} finally {
			// The client is cancelled whether the request succeeded or threw.
			if (client != null) {
				client.cancel();
				client = null;
			}
		}
		return resp;
	}

	@Override
	protected void onPostExecute(String resp) {
		// must be on UI thread !!
		if (listener != null) {
			listener.onTaskCompleted(url, resp, errorMessage);
		} else {
			if (RfmLogger.isInfoEnabled()) {
				Log.i("GenericAsyncTask", "ResponseHandler in not available");
			}
		}
		// Cleared after delivery so the listener is called at most once.
		listener = null;
	}

	@Override
	public void cancelTask() {
		synchronized (lock) {
			running = false;
			listener = null;
			errorMessage = null;
		}
	}
}
