/*
 * Groups the image containers waiting on one Request, with the shared bitmap in c and any error in
 * d. Containers join through addContainer and leave through removeContainerAndCancelIfNecessary,
 * which cancels the request once none remain.
 */
package com.mopub.volley.toolbox;

import android.graphics.Bitmap;

import com.mopub.volley.Request;
import com.mopub.volley.VolleyError;

import java.util.LinkedList;

final class h {
    Bitmap c;

    /**
     * Never empty at construction, since the constructor adds the first container.
     */
    final LinkedList e;

    private VolleyError d;
    final ImageLoader a;
    private final Request b;

    public h(ImageLoader loader, Request request, ImageLoader.ImageContainer imageContainer) {
        this.a = loader;
        e = new LinkedList<>();
        this.b = request;
        e.add(imageContainer);
    }

    public final void setError(VolleyError error) {
        this.d = error;
    }

    public final VolleyError getError() {
        return d;
    }

    public final void addContainer(ImageLoader.ImageContainer imageContainer) {
        e.add(imageContainer);
    }

    public final boolean removeContainerAndCancelIfNecessary(ImageLoader.ImageContainer imageContainer) {
        e.remove(imageContainer);

        // Removing the last container cancels the request and returns true; removing one that
        // isn't in the list leaves it unchanged.
        if (e.size() == 0) {
            b.cancel();
            return true;
        } else
            return false;
    }
}
