/*
 * Stand-in for a part of the fluct SDK (an outside ad SDK whose source is not here): the images the
 * ad views share. None are fetched here, so there is nothing to release.
 */
package jp.co.dorlero.android.fluct.jar.view;

public final class AdResources {
    public static void release() {
    }

    public static void reset() {
    }
}
