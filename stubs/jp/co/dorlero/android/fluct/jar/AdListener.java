/*
 * Stand-in for the fluct SDK's ad-info listener (an outside ad SDK whose source is not here).
 */
package jp.co.dorlero.android.fluct.jar;

public interface AdListener {
    void onReceiveAdInfo(int status);
}
