/*
 * Loads and shows a nend interstitial and reports the outcome to Adprofit. load() installs a
 * completion listener through the static NendAdInterstitial.setListener, then requests an ad using
 * the apiKey and spotId from the list item. On SUCCESS the loaded flag is set once, and if
 * showPending is true the ad is shown a second later by showAfterDelay. Failure codes clear
 * Adprofit's nend interstitial and call startAd. In showAfterDelay, a successful show is reported
 * as a shown interstitial; a refused show clears the instance and posts startAd to the UI thread.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import jp.co.ixvomex.ad.util.MyListItem;

import net.nend.android.NendAdInterstitial;
import net.nend.android.NendAdInterstitial.NendAdInterstitialClickType;
import net.nend.android.NendAdInterstitial.NendAdInterstitialShowResult;
import net.nend.android.NendAdInterstitial.NendAdInterstitialStatusCode;
import net.nend.android.NendAdInterstitial.OnClickListener;
import net.nend.android.NendAdInterstitial.OnCompletionListener;

public class Adprofit$MyNendInterstitial {
	WeakReference<Adprofit> adprofitRef;
	WeakReference<Activity> activityRef;
	/**
	 * true only after a SUCCESS callback; it is reset to false at the start of every load.
	 */
	public boolean loaded;
	/**
	 * Never assigned in this class; when it is true at SUCCESS, the delayed show is scheduled.
	 */
	boolean showPending;

	// the byte argument is unused
	Adprofit$MyNendInterstitial(Adprofit adprofit, Activity activity, byte unused) {
		this(adprofit, activity);
	}

	private Adprofit$MyNendInterstitial(Adprofit adprofit, Activity activity) {
		adprofitRef = new WeakReference<>(adprofit);
		activityRef = new WeakReference<>(activity);
	}
	
	public final void load(MyListItem currentItem) {
		String apiKey = currentItem.getValue("apiKey");
		// A spotId that is not a decimal integer makes Integer.valueOf throw here, before loaded
		// is reset or a listener is installed.
		int spotId = Integer.valueOf(currentItem.getValue("spotId"));
		
		loaded = false;
		NendAdInterstitial.setListener(new OnCompletionListener() {
			@Override
			public void onCompletion(NendAdInterstitialStatusCode statusCode) {
				switch (statusCode) {
				case SUCCESS:
					// The loaded guard turns a repeated SUCCESS into a no-op, so at most one show
					// is scheduled per load.
					if (!loaded) {
						loaded = true;
						if (showPending) {
							Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
							showAfterDelay();
						}
					}
					break;
				case INVALID_RESPONSE_TYPE:
				case FAILED_AD_REQUEST:
				case FAILED_AD_INCOMPLETE:
				case FAILED_AD_DOWNLOAD:
					final Adprofit adprofit = adprofitRef.get();
					final Activity activity = activityRef.get();
					// When adTypeDisabled4 is true, failures are ignored: the instance is not
					// cleared and startAd is not called.
					if (adprofit == null || activity == null || adprofit.adTypeDisabled4)
						return;

					adprofit.adTypeDisabled4 = true;
					adprofit.interstitialAds.houseAd = null;

					adprofit.adTypeDisabled4 = true;
					adprofit.startAd(activity, null);
					break;
				}
			}
		});
		
		Activity activity = activityRef.get();
		if (activity != null) {
			// Loading uses the application context; the Activity itself is needed only for showAd
			// later.
			NendAdInterstitial.loadAd(activity.getApplicationContext(), apiKey, spotId);
		}
	}

	public final void showAfterDelay() {
		// new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one; the show runs 1000 ms later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Activity activity = activityRef.get();
				if (activity == null)
					return;

				NendAdInterstitialShowResult result = NendAdInterstitial.showAd(activity, new OnClickListener() {
					@Override
					public void onClick(NendAdInterstitialClickType clickType) {
						final Adprofit adprofit = adprofitRef.get();
						final Activity activity = activityRef.get();
						if (adprofit == null || activity == null)
							return;

						// A click is handled as the end of the interstitial: state is reset and
						// showBanner is called with a null container, not startAd.
						adprofit.interstitialAds.showing = false;
						Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
						adprofit.runDismissCallback();
						adprofit.updateInterstitial(false);

						adprofit.showBanner(activity, (ViewGroup) null);
					}
				});
				
				if (result == NendAdInterstitialShowResult.AD_SHOW_SUCCESS) {
					Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
					Adprofit adprofit = adprofitRef.get();
					if (adprofit != null) {
						adprofit.interstitialAds.showing = true;
						adprofit.runShowCallback();
					}
				} else {
					final Adprofit adprofit = adprofitRef.get();
					if (adprofit == null)
						return;

					// A refused show, any result other than AD_SHOW_SUCCESS, clears the nend
					// instance before startAd is posted to the UI thread.
					adprofit.interstitialAds.houseAd = null;
					adprofit.adTypeDisabled4 = true;

					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							adprofit.startAd(activity, null);
						}
					});
				}
			}
		}, 1000);
	}
}
