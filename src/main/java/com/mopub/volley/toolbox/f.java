/*
 * Passes each request failure to b.a together with the key a captured when the listener was built.
 */
package com.mopub.volley.toolbox;

import com.mopub.volley.Response;
import com.mopub.volley.VolleyError;

final class f implements Response.ErrorListener {
    final String a;
    
    final ImageLoader b;

    f(ImageLoader loader, String key) {
        b = loader;
        a = key;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        b.a(a, error);
    }
}
