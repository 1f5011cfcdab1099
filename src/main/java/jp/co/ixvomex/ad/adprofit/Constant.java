/*
 * Declares an empty public class that has no fields or methods.
 */
package jp.co.ixvomex.ad.adprofit;

public class Constant {
}
