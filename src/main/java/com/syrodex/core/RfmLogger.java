/*
 * Acts as the SDK's logging gate: logLevel decides which messages reach android.util.Log, and each
 * is*Enabled check compares it with a severity constant. The log* helpers wrap a class name and
 * message into a desc/src map and pass it through formatLog. logEvent formats a map built by the
 * caller and picks the Log method from the given level. With the starting value SEVERITY_NONE,
 * every is*Enabled check returns false.
 */
package com.syrodex.core;

import android.util.Log;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * SDK logger with level checks and event formatting.
 */
public final class RfmLogger {
	//Log levels
	public static final int SEVERITY_NONE = 0;
	/**
	 * Severities rise with detail. Level 2 is warning, which has no named constant and appears as
	 * the literal 2 below.
	 */
	public static final int SEVERITY_ERROR = 1;
	public static final int SEVERITY_INFO = 3;
	public static final int SEVERITY_DEBUG = 4;
	public static final int SEVERITY_VERBOSE = 5;

	private static final String RFMSDKLOGTAG = "RFMSDK";

	// Max log level set in the SDK to the lowest
	private static int logLevel =  SEVERITY_NONE;

	/**
	 * True for any level above NONE, so it agrees with isErrorEnabled. With logLevel 3,
	 * isInfoEnabled is true and isDebugEnabled is false.
	 */
	public static  boolean isEnabled() {
		return logLevel > SEVERITY_NONE;
	}

	public static  boolean isInfoEnabled() {
		return logLevel >= SEVERITY_INFO;
	}

	public static  boolean isDebugEnabled() {
		return logLevel >= SEVERITY_DEBUG;
	}

	public static  boolean isVerboseEnabled() {
		return logLevel >= SEVERITY_VERBOSE;
	}

	public static  boolean isErrorEnabled() {
		return logLevel >= SEVERITY_ERROR;
	}

	public static  boolean isWarnEnabled() {
		return logLevel >= 2;
	}

	public static void debug(String className, String methodName, String message) {
		logDebug(className, methodName, message);
	}

	public static void info(String className, String methodName, String message) {
		logInfo(className, methodName, message);
	}

	/**
	 * Unlike the other wrappers, warn formats and logs directly instead of delegating to a log*
	 * helper.
	 */
	public static void warn(String className, String methodName, String message) {
		if (isWarnEnabled()) {
			Log.w(RFMSDKLOGTAG, formatLog(methodName, buildEventMap(className, message)));
		}
	}

	public static void error(String className, String methodName, String message) {
		logError(className, methodName, message);
	}

	public static void logVerbose(String className, String methodName,
			String message) {
		if (isVerboseEnabled()) {
			String traceLog = formatLog(methodName,
					buildEventMap(className, message));
			Log.v(RFMSDKLOGTAG, traceLog);
		}
	}

	public static void logDebug(String className, String methodName,
			String message) {
		if (isDebugEnabled()) {
			String traceLog = formatLog(methodName,
					buildEventMap(className, message));
			Log.d(RFMSDKLOGTAG, traceLog);
		}
	}

	public static void logInfo(String className, String methodName,
			String message) {
		if (isInfoEnabled()) {
			String traceLog = formatLog(methodName,
					buildEventMap(className, message));
			Log.i(RFMSDKLOGTAG, traceLog);
		}
	}

	/**
	 * Errors are gated on isEnabled, that is, on any level from SEVERITY_ERROR up.
	 */
	public static void logError(String className, String methodName,
			String message) {
		if (isEnabled()) {
			String traceLog = formatLog(methodName,
					buildEventMap(className, message));
			Log.e(RFMSDKLOGTAG, traceLog);
		}
	}

	/**
	 * Logs an event with its data map if the given level is enabled.
	 */
	public static void logEvent(String sourceClass, String eventName,
			Map eventDataMap, int level) {
		// Logs only when level does not exceed logLevel. ERROR and VERBOSE entries use sourceClass
		// as the tag, the others use RFMSDK, and a level outside 0 to 5 is logged as info. NONE
		// writes nothing.
		if (level <= logLevel) {
			String traceLog = formatLog(eventName, eventDataMap);

			if (level <= logLevel) {
				try {
					switch (level) {
					case SEVERITY_NONE:
						break;
					case SEVERITY_ERROR:
						Log.e(sourceClass, traceLog);
						break;
					case 2:
						Log.w(RFMSDKLOGTAG, traceLog);
						break;
					case SEVERITY_INFO:
						Log.i(RFMSDKLOGTAG, traceLog);
						break;
					case SEVERITY_DEBUG:
						Log.d(RFMSDKLOGTAG, traceLog);
						break;
					case SEVERITY_VERBOSE:
						Log.v(sourceClass, traceLog);
						break;
					default:
						Log.i(RFMSDKLOGTAG, traceLog);
					}
				} catch (Exception e) {
					Log.i("RFMLog", "RFM Logger is down, cannot formatLog "
							+ e.toString());
				}
			}
		}
	}

	/**
	 * Builds the two-key map that formatLog renders as the data object.
	 */
	private static Map buildEventMap(String className, String message) {
		Map eventMap = new WeakHashMap(2);
		try {
			eventMap.put("desc", message);
			eventMap.put("src", className);
		} catch (Exception e) {
			// dont' do anything.
		}
		return eventMap;
	}

	/**
	 * For event e and map {desc=m} the result is [RFMLog] {"event":"e","data":{"desc":"m"}}, with
	 * keys in the map's iteration order. Values are cast to String, so a non-String value throws
	 * and the catch returns an empty string instead. An empty or null map leaves only the prefix
	 * and the event part.
	 */
	private static String formatLog(String eventName, Map eventMap) {
		StringBuffer buffer = new StringBuffer();
		try {
			buffer.append("[RFMLog] ");
			if (eventName != null) {
				buffer.append("{\"event\":").append("\"").append(eventName)
						.append("\",");
			}
			if (eventMap != null && eventMap.size() > 0) {
				buffer.append("\"data\":").append("{");
				Iterator keys = eventMap.keySet().iterator();
				int i = 0;
				while (keys.hasNext()) {
					String key = (String) keys.next();
					if (i > 0) {
						buffer.append(",");
					}
					String value = (String) eventMap.get(key);
					buffer.append("\"").append(key).append("\":").append("\"")
							.append(value).append("\"");
					i = 1;
				}
				buffer.append("}}");
			}
		} catch (Exception e) {
			buffer = new StringBuffer();
		}
		return buffer.toString();
	}

}
