/*
 * Sends one ad request as an HTTP POST on a background thread and hands the response text back to
 * an AdResponseHandler, with the request id and any error message. doInBackground calls
 * sendRequest with the request body and a header list. sendRequest adds advertising identifiers,
 * or a device id when none are available, then posts the body to the stored URL. onPostExecute
 * calls deliverResponse, which forwards the response only while the active flag set at the start
 * of sendRequest is still set. cancelTask clears that flag and the handler.
 */
package com.syrodex.sdk;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import com.syrodex.core.AdvertisingIdTask;
import com.syrodex.core.DeviceUtils2;
import com.syrodex.core.RfmLogger;
import com.syrodex.network.HttpClient;
import com.syrodex.network.HttpMethod;
import com.syrodex.network.NetworkRequester;

import java.lang.ref.WeakReference;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.List;

import org.apache.http.client.CookieStore;

public class AdRequestTask extends AsyncTask implements CancelableTask {
    private AdResponseHandler responseHandler;
    private String requestUrl;
    private long requestId;
    /**
     * Set when sending starts and cleared by delivery or cancellation; it gates deliverResponse.
     */
    private Boolean active = false;
    private NetworkRequester httpRequest = null;
    String errorMessage = null;
    /**
     * Weak reference to the context, read for the advertising-id and device-id lookups.
     */
    private WeakReference contextRef;

    @Override
    protected void onPostExecute(Object obj) {
        deliverResponse((String) obj);
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return sendRequest(objArr);
    }

    public AdRequestTask(AdResponseHandler _responseHandler, String _requestUrl, WeakReference _contextRef, long _requestId) {
        this.responseHandler = _responseHandler;
        this.requestUrl = _requestUrl;
        this.contextRef = _contextRef;
        this.requestId = _requestId;
    }

    protected String sendRequest(Object... params) {
        // Starts as an empty string, so an invalid request is delivered as an empty response
        // rather than null, with errorMessage set to INVALID_REQUEST.
        String returnString = new String();
        this.active = true;
        // Installs a process-wide default cookie handler only when none is set yet. It also places
        // the shared cookie store into the shared HTTP context under the cookie-store attribute.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
        CookieStore cookieManager = DeviceUtils2.getCookieStore();
        DeviceUtils2.getHttpContext().setAttribute("http.cookie-store", cookieManager);
        String adRequest = (String)params[0];
        if (adRequest == null || adRequest.length() == 0) {
            this.errorMessage = "INVALID_REQUEST";
            return returnString;
        }

        // The second argument must be a mutable list of header pairs, because identifiers are
        // appended to it in place.
        List<Pair<String, String>> headers = (List) params[1];
        this.httpRequest = null;
        List<Pair<String,String>> advertisizingInfo = null;
        try {
            // A failure while fetching advertising info is logged and does not stop the request;
            // the udid fallback below still runs.
            advertisizingInfo = RFMAdRequest.getAdvertisingInfoAsParams(AdvertisingIdTask.fetchAdvertisingInfo((Context)this.contextRef.get()));
            if (advertisizingInfo != null && advertisizingInfo.size() > 0) {
                headers.addAll(advertisizingInfo);
                if (RfmLogger.isDebugEnabled()) {
                    RfmLogger.logDebug("AdRequestTask", "adRequestStatus", "Advertizing Info will be sent with Ad request");
                }
            }

        }catch (Exception ignore){
            RfmLogger.logError("AdRequestTask", "error", "Error while trying to get google advertisizing info,"+ignore.getMessage());
        }


        try {
            // A device id is added as the udid pair only when no advertising pairs were obtained,
            // that is, when the list is null or empty.
            if (advertisizingInfo == null || advertisizingInfo.size() == 0) {
                if (RfmLogger.isInfoEnabled()) {
                    RfmLogger.logInfo("AdRequestTask", "googleplayservices", "Google Advertizing Id not found, adding Device Id to AdRequest");
                }

                String deviceId = DeviceUtils2.getDeviceId((Context) this.contextRef.get());
                headers.add(new Pair<>("udid",deviceId));
            }
        }catch (Exception ex){
            RfmLogger.logError("AdRequestTask", "error", "Error occurred while trying to get deviceId info, "+ex.getMessage()+ex.getCause());
        }
        try {
            this.httpRequest = new HttpClient(this.requestUrl);
            // The body is transformed by prepareRequestBody before it is posted.
            adRequest = DeviceUtils2.prepareRequestBody(adRequest);
            returnString = this.httpRequest.request(adRequest, HttpMethod.POST, headers);
        } catch (Exception e) {
            if (RfmLogger.isVerboseEnabled()) {
                e.printStackTrace();
            }
            RfmLogger.logError("AdRequestTask", "error", "Failed to request ad, could not establish network connection: " + e.getMessage());
            this.errorMessage = e.getLocalizedMessage();
            // On a network failure the delivered response is null, and errorMessage holds the
            // exception's localized message.
            returnString = null;
        } finally {
            // The requester is always cancelled and released after the call, whether it succeeded
            // or failed.
            if (this.httpRequest != null) {
                this.httpRequest.cancel();
            }
            this.httpRequest = null;
        }
        return returnString;
    }

    protected void deliverResponse(String response) {
        // Delivers at most once: the handler and the flag are cleared right after, so late or
        // repeated calls are ignored.
        if (this.active.booleanValue()) {
            if (this.responseHandler != null) {
                this.responseHandler.processAdResponse(response, this.requestId, this.errorMessage);
            } else if (RfmLogger.isDebugEnabled()) {
                RfmLogger.logDebug("AdRequestTask", "adRequest", "Failed to read response from RFM Server");
            }
            this.responseHandler = null;
            this.active = false;
        }
    }

    public void cancelTask() {
        // cancel(false) does not interrupt a request already in flight. Clearing the flag and the
        // handler keeps its response from being delivered.
        synchronized (this) {
            this.active = false;
            this.responseHandler = null;
            try {
                if (!isCancelled()) {
                    cancel(false);
                }
            } catch (Exception e) {
                RfmLogger.logError("AdRequestTask", "error", "Failed to clean up Ad request tasks");
            }
        }
    }
}
