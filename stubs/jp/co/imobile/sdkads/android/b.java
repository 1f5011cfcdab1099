/*
 * Stand-in for the i-mobile SDK's failure reason (an outside ad service, obfuscated name).
 */
package jp.co.imobile.sdkads.android;

public class b {
    public String toString() {
        return "NOT_DELIVERY_AD";
    }
}
