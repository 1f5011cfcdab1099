/*
 * Stand-in for the fluct SDK's public interstitial listener (an outside ad SDK whose source is not
 * here): 0 = shown, 1/2 = closed, 3-8/100 = failed. It has the shape of the SDK's AdListener.
 */
package jp.co.dorlero.android.fluct.jar;

public interface b_2 extends AdListener {
}
