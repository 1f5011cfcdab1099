package com.nordelin.common;

import android.os.AsyncTask;

import com.nordelin.ads.ErrorCode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * This is a task to download the data from a URL in the background.
 * 
 */
public class HttpGetTask extends AsyncTask<URL, Void, String> {
	public static final String SUCCESS = "success";
	public static final String FAILED = "failed";

	public interface HttpGetTaskListener {

		void onPostExecute(String result);

		void onCancelled();
	}

	private HttpGetTaskListener listener;
	private String result;

	public HttpGetTask(HttpGetTaskListener listener) {
		super();
		this.listener = listener;
	}

	protected String doInBackground(URL... url) {
		return requestUrl(url);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(this.result);
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (listener != null) {
			listener.onCancelled();
		}

	}

	/**
	 * This function opens the URL in the argument and stores the content of
	 * the response in result. It returns SUCCESS, or FAILED if an exception
	 * occurs.
	 */
	private String requestUrl(URL... urls) {
		// No error codes at this point, just success or fail
		int success = 1;

		InputStream is = null;
		try {
			// open the connection
			HttpURLConnection con = (HttpURLConnection) urls[0].openConnection();

			// make a get request
			con.setUseCaches(false);
			con.setRequestMethod("GET");
			con.setReadTimeout(10000 /* milliseconds */);
			con.connect();

			is = con.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}

			result = sb.toString();
			con.getHeaderFields();

		} catch (Exception e) {
			Log.e(ErrorCode.NETWORK_ERROR, e);
			success = 0;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					Log.e(ErrorCode.UNSPECIFIED, e);
				}
			}
		}
		
		return success > 0 ? SUCCESS : FAILED;
	}

}
