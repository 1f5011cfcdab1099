/*
 * Parses an ad response JSON string off the main thread and delivers the parsed list to a handler,
 * along with the request id. doInBackground passes its arguments to parseResponse, which sets the
 * parsing flag and converts the first argument with AdResponse.parseAdResponses. onPostExecute
 * then calls deliverResult, which forwards the list only while the flag is still set. cancelTask
 * clears the flag, the handler and the data, so a result finishing after cancellation is dropped.
 */
package com.syrodex.sdk;

import android.os.AsyncTask;

import com.syrodex.core.RfmLogger;

import java.util.List;

public class AdParseAsyncTask extends AsyncTask implements CancelableTask {
    private AdParseTaskHandler handler;
    private String jsonData;
    private long requestId;
    /**
     * Set to true when parsing starts and cleared by delivery or cancellation; deliverResult
     * forwards nothing while it is false.
     */
    private Boolean parsing = false;

    @Override
    protected void onPostExecute(Object obj) {
        deliverResult((List) obj);
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return parseResponse(objArr);
    }

    public AdParseAsyncTask(long _requestId, AdParseTaskHandler _handler) {
        this.requestId = _requestId;
        this.handler = _handler;
    }

    protected List parseResponse(Object... params) {
        this.parsing = true;
        if (params != null) {
            try {
                if (params.length > 0) {
                    // Only the first argument is parsed, through its toString. The text is kept in
                    // jsonData so the handler also receives the raw JSON.
                    this.jsonData = params[0].toString();
                    return AdResponse.parseAdResponses(this.jsonData);
                }
            } catch (Exception e) {
                if (RfmLogger.isVerboseEnabled()) {
                    e.printStackTrace();
                } else if (RfmLogger.isDebugEnabled()) {
                    RfmLogger.logDebug("AdParseAsyncTask", "adRequestStatus", "Failed to parse json data ");
                }
            }
        }
        // Null is returned for null or empty arguments and for any parse exception. Because the
        // flag was already set, that null is still delivered to the handler as the parsed list.
        return null;
    }

    protected void deliverResult(List parsedResponse) {
        if (this.parsing.booleanValue()) {
            try {
                if (this.handler != null) {
                    // The last argument passed to the handler is always null here.
                    this.handler.onParseComplete(this.requestId, this.jsonData, parsedResponse, null);
                }
            } catch (Exception e) {
                if (RfmLogger.isVerboseEnabled()) {
                    e.printStackTrace();
                } else if (RfmLogger.isDebugEnabled()) {
                    RfmLogger.logDebug("AdParseAsyncTask", "adRequestStatus", "Failed to send parsed json data to Ad manager");
                }
            }
            // The handler is released after one delivery, and the flag is cleared too, so a second
            // call does nothing.
            this.handler = null;
            this.parsing = false;
        }
    }

    /**
     * cancel(false) does not interrupt a running parse. With the flag and handler cleared, any
     * result it produces is not forwarded.
     */
    public void cancelTask() {
        synchronized (this) {
            this.parsing = false;
            this.handler = null;
            this.jsonData = null;
            try {
                if (!isCancelled()) {
                    cancel(false);
                }
            } catch (Exception e) {
                RfmLogger.logError("AdParseAsyncTask", "error", "Failed to clean up Ad response parsing task");
            }
        }
    }
}
