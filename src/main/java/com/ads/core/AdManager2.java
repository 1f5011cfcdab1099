package com.ads.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

class AdManager2 extends AdService {

    // Debug tag
    static final String TAG = AdManager2.class.toString();
    private static final Object LOCK = new Object();
    static AdManager2 instance = null;
    /**
     * This class is constructed with given context & ad config.
     */
    final SdkComponents components;
    /**
     * Whether SDK is destroyed.
     */
    final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * Local override of the enabled state.
     */
    private AtomicReference enabledOverride = new AtomicReference(ToggleState.UNSPECIFIED);

    Map cache = new ConcurrentHashMap();

    AtomicReference tag = new AtomicReference(null);

    private AdManager2(Context context,
                       AdConfig config) {

        components = new SdkComponents(context, config, this);
    }

    /**
     * This method shall one-time set up SDK with proper context & ad configuration.
     * SDK is configured to be singleton.
     */
    public static void setup(final Context context,
                             final AdConfig config) {

        synchronized (LOCK) {

            if (null == instance) {
                final Context nonNullContext = context.getApplicationContext();
                final AdConfig nonNullConfig = new AdConfig(config.appId);
                nonNullConfig.features = EnumSet.noneOf(AdSize2.class);
                nonNullConfig.features.addAll(config.features);
                nonNullConfig.debugMode = config.debugMode;

                instance = new AdManager2(nonNullContext, nonNullConfig);

                // For web view warm up.
                try {
                    final Runnable warmUp = new WebViewWarmup(context);
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        warmUp.run();
                    } else {
                        new Handler(Looper.getMainLooper()).post(warmUp);
                    }
                } catch (final Throwable throwable) {
                    instance.components.errorCode.set(AdErrorCode.INTERNAL_ERROR);
                }

            } else {
                if (!instance.components.config.equals(config)) {
                    throw new IllegalArgumentException("config should be same as previous one.");
                }
            }
        }

        // It is OK to run this whenever setup is called.
        instance.components.initializer.start();
    }

    public static AdService current() {

        return requireInstance();
    }

    static AdManager2 requireInstance() {

        final AdManager2 t;

        synchronized (LOCK) {
            if (null == instance) {
                throw new IllegalStateException("call initialize() first.");
            }

            t = instance;
        }

        return t;
    }

    @Override
    public final void destroy() {

        destroyed.set(true);

        // Cleanup all the resources.
        components.disposer.dispose();
    }

    /**
     * Whether this Ad SDK is enabled.
     * A local override wins, then server control, then settings; default is enabled.
     */
    public final boolean isEnabled() {

        ToggleState toggleState = (ToggleState) enabledOverride.get();

        final boolean enabled;

        if (ToggleState.UNSPECIFIED != toggleState) {

            enabled = ToggleState.ENABLED == toggleState;

        } else {

            // Not overridden, we check with server control.

            ServerControl remote = (ServerControl) components.serverControl.get();

            if (null != remote &&
                    ToggleState.UNSPECIFIED != remote.state) {

                // Server control is available.
                enabled = ToggleState.ENABLED == remote.state;

            } else {

                SdkSettings config = (SdkSettings) components.settings.get();

                if (null != config) {
                    enabled = config.enabled;
                } else {
                    // Default is ON when settings are not available yet.
                    enabled = true;
                }
            }
        }

        return enabled;
    }

    public final void setTag(@Nullable Object tag) {

        this.tag.set(tag);
    }
}
