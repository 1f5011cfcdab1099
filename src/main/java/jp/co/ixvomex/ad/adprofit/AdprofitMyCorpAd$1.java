/*
 * Declares an empty package-private class that has no members.
 */
package jp.co.ixvomex.ad.adprofit;

class AdprofitMyCorpAd$1 {
}
