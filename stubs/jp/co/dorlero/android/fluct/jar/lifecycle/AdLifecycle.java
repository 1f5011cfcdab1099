/*
 * Stand-in for a part of the fluct SDK (an outside ad SDK whose source is not here): what an ad
 * view manager does when its view is shown.
 */
package jp.co.dorlero.android.fluct.jar.lifecycle;

public interface AdLifecycle {
    void loadAd();

    void startTimers();
}
