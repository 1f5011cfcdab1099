/*
 * Sends HTTP requests through HttpURLConnection and returns the reply body as a String. request
 * prepares the URL, marks the instance in flight, then calls openConnection2 to configure the
 * connection and write any parameters as a URL-encoded body, and readResponse to read a 200 or 201
 * reply line by line, disconnecting afterwards. The connection, URL, parameters and response
 * stream live in fields between these steps, so they must run in that order on one instance.
 * cancel disconnects whatever connection is stored, while the static helpers check connectivity
 * and post JSON independently of any instance.
 */
package com.syrodex.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Pair;

import com.syrodex.core.DeviceUtils2;
import com.syrodex.core.RfmLogger;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/***********************************************************************
 *   Makes HTTP requests using HttpURLConnection
 *   ************************************************************************/
public final class HttpClient implements NetworkRequester {
	/**
	 * Static, so it is shared by every instance and by getUserAgent.
	 */
	private static String userAgent = null;
	private HttpURLConnection m_httpUrlConnection = null;
	private String url = null;
	List postParams = null;
	boolean mInflightRequest = false;
	private InputStream responseStream = null;

	public HttpClient(final String m_userAgent) {
		// Each new instance overwrites the agent for all instances, so the most recently
		// constructed one wins.
		HttpClient.userAgent = m_userAgent;
	}

	public static String getUserAgent() {
		return userAgent;
	}

	@Override
	public final String request(String aURL, final HttpMethod aMethod, final List pairs) throws IOException {
		try {
			// If preparation throws, the trace is printed only in verbose mode and the unprepared
			// URL is used.
			aURL = DeviceUtils2.prepareUrl(aURL);
		} catch (Exception ex) {
			if (RfmLogger.isVerboseEnabled()) {
				ex.printStackTrace();
			}
		}
		this.url = aURL;
		this.postParams = pairs;
		String m_networkresult = null;
		// While a call is in flight, a second call returns null at once, after its URL and params
		// have already replaced the stored ones.
		if (mInflightRequest) {
			return m_networkresult;
		} else {
			if (RfmLogger.isDebugEnabled()) {
				String str = this.url + "?";
				if (pairs != null) {
					for (final Iterator iter = pairs.iterator(); iter.hasNext();) {
						final Pair element = (Pair) iter.next();
						str += element.first + "=" + element.second + "&";
					}
				}
				// Cuts the trailing "&", or the "?" when there are no pairs; for URL u with pairs
				// (a,1),(b,2) the log shows u?a=1&b=2.
				String log = str.substring(0, str.length() - 1);
				if (RfmLogger.isDebugEnabled()) {
					RfmLogger.logDebug("RFMUrlConnection", "networkrequest", "url:" + log);
				}
			}
			try {
				mInflightRequest = true;
				openConnection2(aMethod);
				m_networkresult = readResponse();
			} catch (Exception ex) {
				if (RfmLogger.isVerboseEnabled()) {
					ex.printStackTrace();
				}
				if (RfmLogger.isEnabled()) {
					Map params = new WeakHashMap();
					params.put("desc", "Failed to request data from network, check network connectivity / url validity ");
					params.put("url", url);
					params.put("error", ex.toString());
					RfmLogger.logEvent("RFMUrlConnection", "networkerror", params, 1);
				}
				// The failure is logged as a network error and rethrown to the caller.
				throw ex;
			} finally {
				// Runs on success and failure alike; the body has already been read in full, so
				// the connection isn't needed afterwards.
				if (this.m_httpUrlConnection != null) {
					this.m_httpUrlConnection.disconnect();
				}
				mInflightRequest = false;
			}
			return m_networkresult;
		}
	}

	/**
	 * encodeParams
	 *
	 * @param map
	 * @return String
	 * @throws UnsupportedEncodingException
	 */
	private static String encodeParams(final List map) throws UnsupportedEncodingException {
		final StringBuilder encodedParams = new StringBuilder();
		// Null or empty input yields an empty string.
		if (map == null || map.size() == 0) {
			return encodedParams.toString();
		}
		boolean firstParam = true;
		final Iterator iter = map.iterator();
		while (iter.hasNext()) {
			final Pair element = (Pair) iter.next();
			if (firstParam) {
				firstParam = false;
			} else {
				encodedParams.append("&");
			}
			// Keys and values are UTF-8 URL-encoded via toString, so pairs (q,"a b") and (n,1)
			// give q=a+b&n=1; a null first or second throws NullPointerException.
			encodedParams.append(URLEncoder.encode(element.first.toString(), "UTF-8"));
			encodedParams.append("=");
			encodedParams.append(URLEncoder.encode(element.second.toString(), "UTF-8"));
		}
		return encodedParams.toString();
	}

	/**
	 * http url connection request
	 *
	 * @param aMethod
	 * @return inputstream
	 * @throws IOException
	 */
	private InputStream openConnection2(final HttpMethod aMethod) throws IOException {
		BufferedWriter writer = null;
		OutputStream osw = null;
		try {
			m_httpUrlConnection = (HttpURLConnection) new URL(url).openConnection();
		} catch (Exception ex) {
			Map params = new WeakHashMap();
			params.put("url", url);
			params.put("error", ex.toString());
			RfmLogger.logEvent("RFMUrlConnection", "networkerror", params, 1);
			// A malformed URL or failed open is logged without a verbose check and returns null
			// instead of throwing.
			return null;
		}
		try {
			if (Build.VERSION.SDK_INT < 11) {
				m_httpUrlConnection.setDoOutput(true);
			}
			// Connect and read each fail with a timeout after 3000 ms.
			m_httpUrlConnection.setConnectTimeout(3000);
			m_httpUrlConnection.setReadTimeout(3000);
			if (userAgent != null && userAgent.length() > 0) {
				m_httpUrlConnection.setRequestProperty("User-Agent", userAgent);
			}
			// aMethod must not be null, since toString is called on it.
			if (aMethod.toString().equalsIgnoreCase(HttpMethod.POST.toString())) {
				m_httpUrlConnection.setRequestMethod("POST");
			} else if (aMethod.toString().equalsIgnoreCase(HttpMethod.GET.toString())) {
				m_httpUrlConnection.setRequestMethod("GET");
			}
			// Any non-empty parameter list is written as the body, whatever the method.
			if (postParams != null && postParams.size() > 0) {
				m_httpUrlConnection.setDoOutput(true);
				osw = new BufferedOutputStream(m_httpUrlConnection.getOutputStream());
				writer = new BufferedWriter(new OutputStreamWriter(osw, "UTF-8"));
				writer.write(encodeParams(postParams));
				writer.flush();
			}
			m_httpUrlConnection.connect();
			// For error statuses getInputStream throws, and the exception propagates out through
			// request.
			this.responseStream = m_httpUrlConnection.getInputStream();
			return responseStream;
		} catch (Exception e) {
			throw e;
		} finally {
			if (writer != null) {
				writer.close();
			}
			if (osw != null) {
				osw.close();
			}
		}
	}

	/**
	 * http url connection response
	 *
	 * @return String
	 * @throws IOException
	 */
	private String readResponse() throws IOException {
		String result = null;
		if (m_httpUrlConnection != null) {
			final StringBuilder responseBuffer = new StringBuilder();
			BufferedReader reader = null;
			try {
				// Only 200 and 201 are read; any other status leaves result null, so request
				// returns null.
				switch (m_httpUrlConnection.getResponseCode()) {
					case 201:
					case 200:
						if (responseStream != null) {
							reader = new BufferedReader(new InputStreamReader(responseStream));
						} else {
							reader = new BufferedReader(new InputStreamReader(m_httpUrlConnection.getInputStream()));
						}

						String line2;
						while ((line2 = reader.readLine()) != null) {
							// Each line gets a "\n", so "ab" with no final newline becomes "ab\n"
							// and "\r\n" endings become "\n".
							responseBuffer.append(line2).append("\n");
						}
						reader.close();
						result = responseBuffer.toString();
						break;
				}
			} catch (Exception e) {
				if (RfmLogger.isVerboseEnabled()) {
					e.toString();
				}
				throw e;
			} finally {
				if (reader != null) {
					reader.close();
				}
			}
		}
		return result;
	}

	/**
	 * isNetworkConnected
	 *
	 * @param context
	 * @return boolean
	 */
	public static boolean isNetworkConnected(final Context context) {
		final ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			final NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				// Returns true as soon as any network reports CONNECTED; a null manager or array
				// gives false.
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Posts the given object as JSON to the given URL
	 *
	 * @param postUrl
	 * @param postObject
	 * @return response body, or an empty / error string
	 */
	public static String postJson(final String postUrl, final Object postObject) {
		URL url;
		String response = "";
		if (RfmLogger.isVerboseEnabled()) {
			RfmLogger.logVerbose("RFMUrlConnection", "network", "Into postDataToServer - for URL =  " + postUrl);
		}
		try {
			url = new URL(postUrl);
			final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestProperty("Content-Type", "application/json;");
			connection.setRequestProperty("Accept", "application/json");
			connection.setRequestProperty("Method", "POST");
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(1000 * 30);
			// Thirty-second timeouts, ten times those used by request.
			connection.setReadTimeout(1000 * 30);
			BufferedWriter wr = null;
			BufferedReader br = null;
			try {
			// The output stream is opened before the body is checked, so the request is sent even
			// for a null postObject.
			wr = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream()));
			final Object postBody = postObject;
			if (postBody != null) {
				if (RfmLogger.isVerboseEnabled()) {
					RfmLogger.logVerbose("RFMUrlConnection", "network", "Writing postObject to OutputStreamWriter");
				}
				if (postBody instanceof JSONObject) {
					// JSONObject and other objects both go through toString; the writer uses the
					// platform default charset, while the reply is read as UTF-8.
					wr.write(((JSONObject) postBody).toString());
				} else {
					wr.write(postBody.toString());
				}
				wr.flush();
			} else {
				// This marker survives only when the status isn't 200; a 200 reply replaces it
				// with the body.
				response = "INVALID REQUEST, EMPTY REQUEST";
			}
			final StringBuilder jsonresponse = new StringBuilder();
			final int responseCode = connection.getResponseCode();
			switch (responseCode) {
				case HttpURLConnection.HTTP_OK:
					br = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));

					String line;
					while ((line = br.readLine()) != null) {
						jsonresponse.append(line).append("\n");
					}
					br.close();
					br = null;
					response = jsonresponse.toString();
					return response;
				// Every non-200 status is logged in verbose mode only, and the method returns the
				// empty string or the marker.
				default:
					if (RfmLogger.isVerboseEnabled()) {
						RfmLogger.logVerbose("RFMUrlConnection", "network", "Response Code is = " + responseCode + " Message = " + connection.getResponseMessage());
					}
					break;
			}
			} finally {
				if (wr != null) {
					try {
						wr.close();
					} catch (IOException ignored) {
					}
				}
				if (br != null) {
					try {
						br.close();
					} catch (IOException ignored) {
					}
				}
				connection.disconnect();
			}
		} catch (final Exception e) {
			// Any failure, checked or not, leaves the method unchanged without a throws clause;
			// the throw keyword only ends the method here, since rethrowUnchecked never returns
			// normally.
			throw rethrowUnchecked(e);
		}
		return response;
	}

	/**
	 * cancel any inflight network calls
	 */
	@Override
	public final synchronized void cancel() {
		// Clearing the field makes a second cancel do nothing, and request's finally block then
		// skips its disconnect.
		if (this.m_httpUrlConnection != null) {
			this.m_httpUrlConnection.disconnect();
			this.m_httpUrlConnection = null;
		}
	}

	/**
	 * Rethrows the given exception, checked or not, without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site and the cast is erased, so the
		// original exception propagates as-is.
		throw (T) thrown;
	}
}
