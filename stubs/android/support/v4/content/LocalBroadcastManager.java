/*
 * Stand-in for the support library's LocalBroadcastManager (served only as an AAR): broadcasts that
 * stay inside the process. A sent intent is delivered on the main looper to every receiver whose
 * filter matches it.
 */
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;

    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();
    private final List<IntentFilter> filters = new ArrayList<IntentFilter>();

    private LocalBroadcastManager(Context context) {
        appContext = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        // A different application context replaces the instance here, dropping its receivers; the
        // support library keeps its first instance for the whole process.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(receiver);
        filters.add(filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        for (int i = receivers.size() - 1; i >= 0; i--) {
            if (receivers.get(i) == receiver) {
                receivers.remove(i);
                filters.remove(i);
            }
        }
    }

    public synchronized boolean sendBroadcast(final Intent intent) {
        String type = intent.resolveTypeIfNeeded(appContext.getContentResolver());
        final List<BroadcastReceiver> matched = new ArrayList<BroadcastReceiver>();
        for (int i = 0; i < receivers.size(); i++) {
            if (filters.get(i).match(intent.getAction(), type, intent.getScheme(), intent.getData(),
                    intent.getCategories(), "LocalBroadcastManager") >= 0) {
                matched.add(receivers.get(i));
            }
        }
        if (matched.isEmpty()) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BroadcastReceiver receiver : matched) {
                    receiver.onReceive(appContext, intent);
                }
            }
        });
        return true;
    }
}
