package jp.co.ixvomex.ad.adprofit;

/**
 * アイコン広告
 */
public class AdprofitIconAd {
}
