/*
 * Looks up the Google Play advertising id on a background thread and hands it to a listener,
 * falling back to the device id. start builds the task and executes it. doInBackground calls the
 * static fetchAdvertisingInfo and keeps its map in info. onPostExecute then passes that map, the
 * context and the request id to the listener on the UI thread. release clears the listener and the
 * map under the same lock that onPostExecute takes, so a task released before it finishes calls no
 * listener.
 */
package com.syrodex.core;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Fetches the advertising id, or the device id as a fallback, in the background.
 */
public final class AdvertisingIdTask extends AsyncTask<Object, Integer, Object> {

	private Boolean running = false;
	private final Object lock = new Object();
	private AdvertisingInfoListener listener = null;
	private Context context = null;
	private String requestId = null;
	/**
	 * Result of the lookup. doInBackground writes it, onPostExecute reads it after the background
	 * step, and release sets it to null.
	 */
	private HashMap info = new HashMap();

	/**
	 * Private, so tasks are only created through start.
	 */
	private AdvertisingIdTask(AdvertisingInfoListener listener, Context context,
			String requestId) {
		this.listener = listener;
		this.context = context;
		this.requestId = requestId;
	}

	@Override
	protected Object doInBackground(Object... params) {
		running = true;
		// A null result is stored as is and is still handed to the listener.
		info = fetchAdvertisingInfo(context);

		return null;
	}

	/**
	 * Returns a map with AdvertisingId and LimitedAdTracking ("true" or "false") when Play
	 * Services gives an id, otherwise a map with DeviceId, otherwise null. At API level FROYO or
	 * lower no lookup is tried and null is returned. Exceptions are caught and logged as error
	 * events rather than thrown. The Play Services lookup blocks, so callers must stay off the
	 * main thread, as doInBackground does.
	 */
	@SuppressLint("UseValueOf")
	public static HashMap fetchAdvertisingInfo(Context context) {
		HashMap rDeviceInfo = null;
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
			AdvertisingIdClient.Info adInfo = null;
			try {
				int status = GooglePlayServicesUtil
						.isGooglePlayServicesAvailable(context);
				// Any status other than SUCCESS leaves adInfo null, so the device id fallback
				// below runs.
				if (ConnectionResult.SUCCESS == status) {
					adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
				} else {
					// post event that Google Play Services is not available
					if (RfmLogger.isInfoEnabled()) {
						RfmLogger
								.logInfo(
										"GooglePlayServicesTask",
										"fetchadvertizingInfo",
										"GooglePlayServices is not Available");
					}
				}
			} catch (IOException e) {
				// Each catch leaves adInfo null and logs the same error event with the API level
				// and the exception message; verbose logging also prints the stack trace.
				if (RfmLogger.isVerboseEnabled()) {
					e.printStackTrace();
				}
				Map data = new WeakHashMap();
				data.put(
						"desc",
						"Failed to fetch Advertizing info from GooglePlayServices on device with Andorid version:"
								+ Build.VERSION.SDK_INT);
				data.put("error", e.getMessage());
				RfmLogger.logEvent("GooglePlayServicesTask", "error", data,
						RfmLogger.SEVERITY_ERROR);
			} catch (GooglePlayServicesNotAvailableException e) {
				if (RfmLogger.isVerboseEnabled()) {
					e.printStackTrace();
				}
				Map data = new WeakHashMap();
				data.put(
						"desc",
						"Failed to fetch Advertizing info from GooglePlayServices on device with Andorid version:"
								+ Build.VERSION.SDK_INT);
				data.put("error", e.getMessage());
				RfmLogger.logEvent("GooglePlayServicesTask", "error", data,
						RfmLogger.SEVERITY_ERROR);
			} catch (IllegalStateException e) {
				if (RfmLogger.isVerboseEnabled()) {
					e.printStackTrace();
				}
				Map data = new WeakHashMap();
				data.put(
						"desc",
						"Failed to fetch Advertizing info from GooglePlayServices on device with Andorid version:"
								+ Build.VERSION.SDK_INT);
				data.put("error", e.getMessage());
				RfmLogger.logEvent("GooglePlayServicesTask", "error", data,
						RfmLogger.SEVERITY_ERROR);
			} catch (GooglePlayServicesRepairableException e) {
				if (RfmLogger.isVerboseEnabled()) {
					e.printStackTrace();
				}
				Map data = new WeakHashMap();
				data.put(
						"desc",
						"Failed to fetch Advertizing info from GooglePlayServices on device with Andorid version:"
								+ Build.VERSION.SDK_INT);
				data.put("error", e.getMessage());
				RfmLogger.logEvent("GooglePlayServicesTask", "error", data,
						RfmLogger.SEVERITY_ERROR);
			} catch (Exception e) {
				// Catches any exception the handlers above did not, so it too falls through to the
				// device id fallback.
				if (RfmLogger.isVerboseEnabled()) {
					e.printStackTrace();
				}
				Map data = new WeakHashMap();
				data.put(
						"desc",
						"Failed to fetch Advertizing info from GooglePlayServices on device with Andorid version:"
								+ Build.VERSION.SDK_INT);
				data.put("error", e.getMessage());
				RfmLogger.logEvent("GooglePlayServicesTask", "error", data,
						RfmLogger.SEVERITY_ERROR);
			}

			// These keys are the ones BridgeRequestHandler.buildJsCallback looks for.
			if (adInfo != null) {
				// Use the advertising id
				String advertizingId = adInfo.getId();
				// Use the opt-out preference
				boolean limitedAdTracking = adInfo.isLimitAdTrackingEnabled();
				rDeviceInfo = new HashMap();
				rDeviceInfo.put("AdvertisingId", advertizingId);
				rDeviceInfo.put("LimitedAdTracking",
						Boolean.toString(limitedAdTracking));
				if (RfmLogger.isInfoEnabled()) {
					RfmLogger.logEvent("GooglePlayServicesTask", "deviceInfo",
							rDeviceInfo, RfmLogger.SEVERITY_INFO);
				}
			} else {
				// If getDeviceId throws, rDeviceInfo stays null and null is returned.
				try {
					HashMap deviceIdInfo = new HashMap();
					String udid = DeviceUtils2.getDeviceId(context);
					if (RfmLogger.isInfoEnabled()) {
						RfmLogger
								.logInfo(
										"GooglePlayServicesTask",
										"deviceInfo",
										"Failed to obtain device info from GooglePlayServerice, using device Id"
												+ udid);
					}
					deviceIdInfo.put("DeviceId", udid);
					rDeviceInfo = deviceIdInfo;
				} catch (Exception e) {
					if (RfmLogger.isVerboseEnabled()) {
						e.printStackTrace();
					}
					Map data = new WeakHashMap();
					data.put("desc",
							"Failed to device Id on device with Andorid version:"
									+ Build.VERSION.SDK_INT);
					data.put("error", e.getMessage());
					RfmLogger.logEvent("GooglePlayServicesTask", "error", data,
							RfmLogger.SEVERITY_ERROR);
				}
			}
		}
		return rDeviceInfo;
	}

	/**
	 * Synchronizing on lock keeps this from interleaving with onPostExecute, so once it returns
	 * this task will not call the listener.
	 */
	public void release(){
		synchronized (lock) {
			running = false;
			listener = null;
			info = null;
		}
	}
	
	@Override
	protected void onPostExecute(Object result) {
		// Runs on the UI thread after doInBackground; a null listener here means release ran
		// first.
		synchronized (lock) {
			running = false;
			if (listener != null) {
				listener.sendAdvertisingInfo(info, context,requestId);
			}
		}
	}

	/**
	 * Returns null below FROYO; otherwise creates, executes and returns the task. From HONEYCOMB
	 * on it uses THREAD_POOL_EXECUTOR so it can run alongside other AsyncTasks, and older versions
	 * use plain execute. If execution throws, the error is logged and the task is still returned.
	 */
	@TargetApi(11)
	public static AdvertisingIdTask start(AdvertisingInfoListener listener,
			Context context, String requestId) {
		AdvertisingIdTask task = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			task = new AdvertisingIdTask(listener, context, requestId);
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					task.executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR,
							new String[] {});
				} else {
					task.execute(new String[] {});
				}
			} catch (Exception e) {
				if (RfmLogger.isVerboseEnabled()) {
					e.printStackTrace();
				}
				Map data = new WeakHashMap();
				data.put(
						"desc",
						"Failed to fetch Advertizing info from GooglePlayServices on device with Andorid version:"
								+ Build.VERSION.SDK_INT);
				data.put("error", e.getMessage());
				RfmLogger.logEvent("GooglePlayServicesTask", "error", data,
						RfmLogger.SEVERITY_ERROR);
			}
		}
		return task;
	}
}
