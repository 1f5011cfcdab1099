package com.ads.core;

import android.content.Context;

/**
 * Singleton class.
 * It is the first entry of using this SDK.
 */
public abstract class AdService {

    public static void initialize2(final Context context,
                                   final AdConfig adConfig) {

        // Delegates to 'AdManager2' class.
        AdManager2.setup(context, adConfig);
    }

    public static AdService getInstance() {

        return AdManager2.current();
    }

    public abstract void destroy();
}
