/*
 * Fetches the advertising id and limit-ad-tracking flag from Google Play services on a background
 * thread and hands the result to a listener. request answers at once when an id is already held,
 * otherwise it runs this task. On failure a random UUID is used with tracking limited. The
 * listener call is posted through a Handler made in the constructor.
 */
package com.nordelin.ads;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.nordelin.common.AsyncTasks;
import com.nordelin.common.Log;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

public class AdvertisingIdInfo extends AsyncTask {
    private static String SUCCESS_STATUS = "success";
    private static String FAILED_STATUS = "failed";

    private String advertisingId;
    private boolean limitAdTracking;
    private Context context;
    AdvertisingIdInfoListener listener;
    private Handler handler;

    @Override
    protected Object doInBackground(Object[] objects) {
        return fetchAdvertisingId();
    }

    @Override
    protected void onPostExecute(Object o) {
        String result = (String) o;

        AdvertisingIdReadyTask task = new AdvertisingIdReadyTask(this);

        // A failed fetch still notifies the listener, just with a generated id and limitAdTracking
        // set to true.
        if (result.equals(FAILED_STATUS)) {
            advertisingId = UUID.randomUUID().toString();
            limitAdTracking = true;
        }

        handler.post(task);
    }

    public AdvertisingIdInfo(Context context, AdvertisingIdInfoListener listener) {
        this.context = context;
        this.listener = listener;

        // new Handler() binds to the constructing thread's Looper, so the listener runs on that
        // thread and the constructor needs a Looper there.
        this.handler = new Handler();
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public boolean isLAT() {
        return limitAdTracking;
    }

    /**
     * Once an id is held, later calls answer synchronously without another fetch.
     */
    public void request() {
        if (advertisingId != null) {
            listener.advertisingIdInfoIsReady(AdvertisingIdInfo.this);
        } else {
            AsyncTasks.safeExecuteOnExecutor(AdvertisingIdInfo.this, new String[0]);
        }
    }

    private String fetchAdvertisingId() {
        String status;
        try {
            AdvertisingIdClient.Info result = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
            advertisingId = result.getId();
            limitAdTracking = result.isLimitAdTrackingEnabled();

            status = SUCCESS_STATUS;
        } catch (Exception e) {
            Log.e(ErrorCode.UNSPECIFIED, e);
            status = FAILED_STATUS;
        }
        return status;
    }

    public interface AdvertisingIdInfoListener {
        void advertisingIdInfoIsReady(AdvertisingIdInfo info);
    }

    class AdvertisingIdReadyTask implements Runnable {
        private final AdvertisingIdInfo info;

        AdvertisingIdReadyTask(AdvertisingIdInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            listener.advertisingIdInfoIsReady(info);
        }
    }
}
