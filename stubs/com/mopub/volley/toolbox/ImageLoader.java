/*
 * Stand-in for the MoPub volley image loader (outside code; the served mopub-volley jar has other,
 * un-obfuscated members than this project's pieces c, e, f, g and h call): e holds the batches (h)
 * by key, a(...) records a batch's bitmap or error and posts the delivery (g) on the main looper.
 */
package com.mopub.volley.toolbox;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.mopub.volley.VolleyError;

import java.util.HashMap;

public class ImageLoader {
    final HashMap<String, h> e = new HashMap<String, h>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable delivery;

    void a(String key, Bitmap bitmap) {
        h batch = e.get(key);
        if (batch != null) {
            batch.c = bitmap;
            deliver();
        }
    }

    void a(String key, VolleyError error) {
        h batch = e.get(key);
        if (batch != null) {
            batch.setError(error);
            deliver();
        }
    }

    private void deliver() {
        if (delivery == null) {
            delivery = new g(this);
            handler.post(delivery);
        }
    }

    static void access$5600(ImageLoader loader) {
        loader.delivery = null;
    }

    public class ImageContainer {
        Bitmap b;
        ImageListener c;
    }

    public interface ImageListener extends com.mopub.volley.Response.ErrorListener {
        void onResponse(ImageContainer container, boolean isImmediate);
    }
}
