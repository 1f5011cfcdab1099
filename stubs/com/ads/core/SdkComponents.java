/*
 * Stand-in for a part of the Five SDK (an outside video-ad SDK whose file is not here): what the
 * SDK set up by AdService holds. Its initializer would fetch the server's settings; no ad server is
 * reached here, so none arrive, and a load is answered from the SDK's state alone (an error, posted
 * on the main looper).
 */
package com.ads.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

final class SdkComponents {
    final AdConfig config;
    final AdManager2 manager;
    final AtomicReference errorCode = new AtomicReference(null);
    final AtomicReference serverControl = new AtomicReference(null);
    final AtomicReference settings = new AtomicReference(null);
    final ScreenMetrics screenMetrics;
    final Initializer initializer = new Initializer();
    final Disposer disposer = new Disposer();

    SdkComponents(Context context, AdConfig config, AdManager2 manager) {
        this.config = config;
        this.manager = manager;
        screenMetrics = new ScreenMetrics(context);
    }

    final class Initializer {
        void start() {
            // the settings and server control would be fetched here; there is no ad server to ask
        }
    }

    final class Disposer {
        void dispose() {
            manager.cache.clear();
        }
    }

    // Answers a load: the SDK must be set up and alive, and then there is no ad to fill the slot.
    static void load(final h ad, final l listener, final AtomicReference state) {
        final AdManager2 manager = AdManager2.requireInstance();
        if (state != null) {
            state.set(AdState.LOADING);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdErrorCode error = (AdErrorCode) manager.components.errorCode.get();
                if (manager.destroyed.get()) {
                    error = AdErrorCode.INVALID_STATE;
                } else if (!manager.isEnabled()) {
                    error = AdErrorCode.SUPPRESSED;
                } else if (error == null) {
                    error = AdErrorCode.NO_FILL;
                }
                if (state != null) {
                    state.set(AdState.ERROR);
                }
                if (listener != null) {
                    listener.onFiveAdError(ad, error);
                }
            }
        });
    }
}
