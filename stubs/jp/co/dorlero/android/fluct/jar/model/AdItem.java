/*
 * Stand-in for a part of the fluct SDK (an outside ad SDK whose source is not here): one ad of a
 * schedule.
 */
package jp.co.dorlero.android.fluct.jar.model;

public class AdItem {
}
