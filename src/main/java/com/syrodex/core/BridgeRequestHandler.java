/*
 * Turns bridge command URLs from a web view into calls on a DeviceInfoHandler and builds the
 * javascript: strings sent back to the page. handleRequest parses the URL, collects its query
 * parameters into a map and dispatches on the command name. buildJsCallback formats a device info
 * map, such as the one AdvertisingIdTask produces, into a success callback or an error event.
 * interceptResponse supplies a small placeholder response for an intercepted URL.
 */
package com.syrodex.core;

import android.util.Log;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * Processes rfmjs bridge command URLs and builds the JavaScript responses.
 * 
 * The commands are of format
 * "scheme://command/?arg1=value1&arg2=Value2&...argn=valueN"
 */
public final class BridgeRequestHandler {

	protected DeviceInfoHandler handler;

	public BridgeRequestHandler(DeviceInfoHandler handler) {
		this.handler = handler;
	}

	/**
	 * Parse and process the given command URL.
	 * 
	 * @return true if successful.
	 */
	public final boolean handleRequest(String target) {

		boolean result = true;

		URI uri = null;
		// A URL containing a raw space makes URI.create throw; the second attempt below retries
		// with spaces encoded as %20.
		try {
			uri = URI.create(target);
		} catch (Exception e) {
			Log.e("RFMJSSDKBridge", " Could not create URI object of request URL " + target);
			e.printStackTrace();
		}
		
		if (uri == null) {
			try {
				uri = URI.create(target.replace(" ", "%20"));
			} catch (Exception e) {
				e.printStackTrace();
				if (RfmLogger.isEnabled()) {
					Log.e("RFMJSSDKBridge", " Could not create URI object of encoded request URL " + target);
				}
			}
		}		
		if (uri == null) {
			// do nothing for invalid URI or RFMJSSDKBridge commands
			result = false;
			if (RfmLogger.isEnabled()) {
				Log.v("RFMJSSDKBridge", "Could not process mraid request Url = " + target);
			}
		} else {
			String cmdString = uri.getPath();
			if (cmdString != null && cmdString.indexOf("/") == 0) {
				cmdString = cmdString.substring(1);
			}

			// Parse the params
			HashMap params = new HashMap();
			if (RfmLogger.isVerboseEnabled()) {
				Log.v("RFMJSSDKBridge","rfmjs command uri:" + target + " commandType = " + cmdString);
			}

			// Values are decoded as UTF-8; when a key repeats, the last value wins.
			for (NameValuePair param : URLEncodedUtils.parse(uri, "UTF-8")) {
				String key = param.getName();
				params.put(key, param.getValue());
				if (RfmLogger.isVerboseEnabled()) {
					Log.v("RFMJSSDKBridge", "mrd param key:" + key + ":val:" + param.getValue());
				}
			}
			// Only getDeviceInfo is handled. True is returned for it even when handler is null,
			// and the handler's own return value is ignored.
			switch (cmdString) {
			case "getDeviceInfo":
				if(handler!=null){
					handler.processGetDeviceInfo(params);
				}
				break;
			default:
				result = false;
				if (RfmLogger.isEnabled()) {
					Log.e("RFMJSSDKBridge", "cannot process rfmjs command:"+ cmdString);
				}
			}
		}
		return result;
	}
	
	
	/**
	 * Prefers AdvertisingId (type gaid) over DeviceId (type udid). For {AdvertisingId=abc,
	 * LimitedAdTracking=false} it returns
	 * javascript:if(rfm_js.sdkBridge){rfm_js.sdkBridge.nativeCallComplete(eval({id:'abc',type:'gaid',limittrack:'false'}));}.
	 * A null map or a missing or empty id gives an error event instead, using a default message
	 * when error is empty.
	 */
	public static String buildJsCallback(HashMap deviceInfo, String error) {
		String id = "";
		String type = "";
		String limitedTracking = "";
		if (deviceInfo != null) {
			if(deviceInfo.containsKey("AdvertisingId")){
				id = (String) deviceInfo.get("AdvertisingId");
				type="gaid";
			}else if(deviceInfo.containsKey("DeviceId")){
				id = (String) deviceInfo.get("DeviceId");
				type="udid";
			}
			if(deviceInfo.containsKey("LimitedAdTracking")){
				limitedTracking = (String) deviceInfo.get("LimitedAdTracking");
			}
		}
		StringBuilder sb =new StringBuilder();
		if (id != null && id.length() > 0) {
			sb.append("javascript:")
			.append("if(rfm_js.sdkBridge){")
			.append("rfm_js.sdkBridge.nativeCallComplete(")
			.append("eval({id:'").append(id).append("',type:'").append(type).append("',limittrack:'").append(limitedTracking).append("'}));" )
			.append("}") ;
		} else {
			if (error.length() == 0) {
				error = "Device Information not available";
			}
			sb.append("javascript:")
				.append("if(rfm_js.sdkBridge){")
				.append("rfm_js.sdkBridge.nativeFireEvent('error','")
				.append(error)
				.append("');}");
		}
		return sb.toString();
	}

	/**
	 * Answers an intercepted URL with a body that logs the URL to the page console, served as
	 * text/css in UTF-8; null is returned only if the UTF-8 encoding fails.
	 */
	public static WebResourceResponse interceptResponse(final String url) {
		WebResourceResponse webResourceResponse = null;
		try {
			String str = "console.log('intercepted rfm js url,"+url+"')"; 
			InputStream is =  new ByteArrayInputStream(str.getBytes("UTF-8"));
			webResourceResponse = new WebResourceResponse("text/css", "UTF-8", is);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			webResourceResponse = null;
		}
		return webResourceResponse;
	}
}
