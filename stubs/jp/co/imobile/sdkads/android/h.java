/*
 * Stand-in for the i-mobile SDK's native ad item (an outside ad service, obfuscated names); the
 * stand-in never delivers one.
 */
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.view.ViewGroup;

public class h {
    // title
    public String a() {
        return "";
    }

    // description
    public String b() {
        return "";
    }

    // binds the item to a view
    public void a(ViewGroup view) {
    }

    // loads the image
    public void a(Activity activity, g listener) {
    }
}
