/*
 * Runs a single HTTP GET off the main thread and hands the response headers and body to a listener
 * on completion or cancellation. doInBackground stores the body and headers in fields, and
 * onPostExecute reads them back, so the listener gets those fields and never the SUCCESS or FAILED
 * string.
 */
package com.nordelin.ads;

import android.os.AsyncTask;

import com.nordelin.common.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Simple Async task that send GET request to target Url
 */
public class AdRequestTask extends AsyncTask<URL, Void, String> {

    /**
     * Result strings of doInBackground; the listener is not given them.
     */
    public static final String FAILED = "failed";
    public static final String SUCCESS = "success";

    public interface AdRequestTaskListener {

        /**
         * Called after the request has finished, with the response headers and body.
         */
        public void onPostExecute(Map headerFields, String responseStr);

        /**
         * Called when the task is canceled
         */
        public void onCancelled();

    }

    private AdRequestTaskListener listener;

    /**
     * Filled only by a successful performRequest(); both stay null when the request fails before
     * the body is read.
     */
    private String responseBody;
    private Map headerFields;

    public AdRequestTask(AdRequestTaskListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected String doInBackground(URL... params) {
        return this.performRequest(params);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (this.listener != null) {
            this.listener.onPostExecute(this.headerFields, this.responseBody);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (this.listener != null) {
            this.listener.onCancelled();
        }
    }

    /**
     * Only the first URL is used. Lines are joined without separators, since readLine() strips
     * line terminators. Any exception, including the IOException getInputStream() throws for an
     * HTTP error status, is logged and yields FAILED. The stream is closed in every case.
     */
    private String performRequest(URL... params) {
        InputStream is = null;
        try {
            HttpURLConnection conn = (HttpURLConnection)params[0].openConnection();
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            // Sets a 10-second read timeout; caching is disabled so each call reaches the server.
            conn.setReadTimeout(10000);
            conn.connect();

            is = conn.getInputStream();

            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder stringBuilder = new StringBuilder();

            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            this.responseBody = stringBuilder.toString();
            this.headerFields = conn.getHeaderFields();

            return SUCCESS;
        } catch (Exception exception) {
            Log.e(ErrorCode.NETWORK_ERROR, exception);
        } finally {
          if (is != null) {
              try {
                  is.close();
              } catch (IOException exception) {
                  Log.e(ErrorCode.UNSPECIFIED, exception);
              }
          }
        }

        return FAILED;
    }
}
