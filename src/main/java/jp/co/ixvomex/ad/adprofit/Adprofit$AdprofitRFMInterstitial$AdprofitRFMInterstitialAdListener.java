/*
 * Callbacks for an RFM interstitial: received, displayed, failed and dismissed.
 */
package jp.co.ixvomex.ad.adprofit;

interface Adprofit$AdprofitRFMInterstitial$AdprofitRFMInterstitialAdListener {
	void onAdReceived();

	void onDisplayAd();

	void onAdFailed();

	void onAdDismissed();
}
