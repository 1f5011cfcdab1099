/*
 * Builds a new AWapiRequestDownloaderImpl for each call and copies the listener, tag, cache flag
 * and credentials onto it. execute then resolves the endpoint and sends it. Both entry points
 * share execute, and only downloadAuthenticated also stores the tag on this object. Instance
 * credentials win when username is set; otherwise the AWapiConfig values are used.
 */
package jp.co.ixvomex.awapi;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * WebAPIのリクエストを AWapiRequestDownloaderImpl に渡して実行する共通部品。
 */
public class AWapiRequestDownloader {

	public ArrayList pendingRequests = new ArrayList();
	ArrayList pendingCallbacks = new ArrayList();
	public boolean useCache;
	public String requestTag;
	public String username;
	public String password;

	public final void downloadTagged(String appliId, HashMap params, String requestTag, AWapiOnRequestResultListener callback) {
		AWapiRequestDownloaderImpl downloader = new AWapiRequestDownloaderImpl();
		downloader.mapListener = callback;
		if (username != null) {
			downloader.userName = username;
			downloader.password = password;
		}
		downloader.callbackArg = requestTag;
		execute(downloader, appliId, params);
	}

	public final void downloadAuthenticated(String appliId, HashMap params, String requestTag, AWapiOnRequestResultListener callback) {
		AWapiRequestDownloaderImpl downloader = new AWapiRequestDownloaderImpl();
		downloader.mapListener = callback;
		if (username != null) {
			downloader.userName = username;
			downloader.password = password;
		}
		this.requestTag = requestTag;
		downloader.callbackArg = requestTag;
		execute(downloader, appliId, params);
	}

	private void execute(AWapiRequestDownloaderImpl downloader, String appliId, HashMap params) {
		downloader.cancelled = false;
		downloader.useCache = useCache;
		// This completes the credential rule: callers copied instance values only when username
		// was non-null, so here a null username falls back to the global config.
		if (username == null) {
			downloader.userName = AWapiConfig.username;
			downloader.password = AWapiConfig.password;
		}
		// http(s)で始まらない場合はベースURLを付加する
		String fullAppliId;
		// A relative id such as "list" is appended directly to baseUrl with no separator added, so
		// baseUrl must already end with any needed delimiter.
		if ((appliId.indexOf("http://") == 0) || (appliId.indexOf("https://") == 0)) {
			fullAppliId = appliId;
		} else {
			fullAppliId = AWapiConfig.baseUrl + appliId;
		}
		// Both the resolved address and the raw id are handed to the implementation.
		downloader.sendRequest(fullAppliId, appliId, params);
	}

}
