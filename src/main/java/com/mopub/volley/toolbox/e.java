/*
 * Passes each successful bitmap to b.a together with the key a captured when the listener was
 * built.
 */
package com.mopub.volley.toolbox;

import android.graphics.Bitmap;

import com.mopub.volley.Response;

final class e implements Response.Listener<Bitmap> {
    final String a;
    
    final ImageLoader b;

    e(ImageLoader loader, String key) {
        b = loader;
        a = key;
    }

    @Override
    public final void onResponse(Bitmap response) {
        b.a(a, response);
    }
}
