/*
 * Delivers the outcome of every batched request held in the loader's e collection to that batch's
 * waiting containers, then clears e and calls ImageLoader.access$5600. A batch with an error
 * reports it to every listener; otherwise each container first receives the batch bitmap.
 */
package com.mopub.volley.toolbox;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

final class g implements Runnable {
    final ImageLoader a;
 
    g(ImageLoader loader) {
        a = loader;
    }

    @Override
    public final void run() {
        // Every value is cast to h, so e must hold only h instances; any other type throws
        // ClassCastException.
        Collection batchedRequests = a.e.values();
        Iterator batchedRequestsIterator = batchedRequests.iterator();
        do {
            if (!batchedRequestsIterator.hasNext()) {
                // Cleared only after every batch has been delivered, so no batch is dropped before
                // its listeners run.
                a.e.clear();
                ImageLoader.access$5600(a);
                return;
            }
            h batchedRequest = (h) batchedRequestsIterator.next();
            LinkedList imageContainers = batchedRequest.e;
            Iterator imageContainersIterator = imageContainers.iterator();
            do {
                if (imageContainersIterator.hasNext()) {
                    ImageLoader.ImageContainer imageContainer = (ImageLoader.ImageContainer) imageContainersIterator.next();
                    // Containers whose c is null are skipped; for the rest a set error wins, and
                    // their b is left untouched.
                    if (imageContainer.c != null)
                        if (batchedRequest.getError() == null) {
                            // The bitmap is stored on the container before its listener runs, so
                            // the listener can already read it.
                            imageContainer.b = batchedRequest.c;
                            imageContainer.c.onResponse(imageContainer, false);
                        } else
                            imageContainer.c.onErrorResponse(batchedRequest.getError());
                } else {
                    break;
                }
            } while (true);
        } while (true);
    }
}
