/*
 * Static helpers that build Adprofit instances and give their views to screens. create attaches
 * the app tracker and key. register then adds every ad network, picking the size from width: 0
 * takes the standard path and 300×250 the large one. The public factories set up a banner, an
 * interstitial, or the shared large ad. The large ad and its FrameLayout are static: attachLargeAd
 * preloads into a fresh layout for one activity, detachAdView hands that layout out once for the
 * confirm dialog, and reset destroys the ad.
 */
package jp.co.ixvomex.cardgames.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import jp.co.ixvomex.ad.adprofit.Adprofit;
import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.common.AppBean;
import jp.co.ixvomex.cardgames.util.MyHelpers;

/**
 * 画面から広告 (Adprofit) を使うための窓口
 */
public class Ad {
	/**
	 * These strings are passed both as the app id and as the ad type that register and the network
	 * loaders receive.
	 */
	static final String BANNER = "BANNER";
	static final String INTERSTITIAL = "INTERSTITIAL";

	// 確認ダイアログに出す大きい広告 (300x250)
	static Adprofit largeAd;
	/**
	 * The layout created for the activity in the most recent attachLargeAd call; detachAdView and
	 * reset set it to null.
	 */
	static FrameLayout largeAdLayout;

	/**
	 * バナー広告を作る
	 */
	public static Adprofit createBannerAd() {
		// The banner uses width and height 0, so register takes the standard-size branch for each
		// network.
		Adprofit adprofit = create("");
		adprofit.setAppId(BANNER);
		register(adprofit, 0, 0, BANNER);
		return adprofit;
	}

	/**
	 * インタースティシャル広告を作る（読み込めたらすぐ表示する）
	 */
	public static Adprofit createInterstitialAd() {
		Adprofit adprofit = create(INTERSTITIAL);
		adprofit.setAppId(INTERSTITIAL);
		// The interstitial also loads a direct-URL ad from the more-apps string and is flagged by
		// configureInterstitial before it is returned.
		adprofit.resetLoadTimeout();
		adprofit.setInterstitialIntervalDefault();
		register(adprofit, 0, 0, INTERSTITIAL);
		adprofit.loadDirectUrlAd(MyHelpers.getContext().getString(R.string.adprofit_more_apps_url), INTERSTITIAL);
		configureInterstitial(adprofit);
		return adprofit;
	}

	/**
	 * インタースティシャルを表示する前の設定
	 */
	public static void configureInterstitial(Adprofit adprofit) {
		adprofit.enableInterstitialFlag();
	}

	/**
	 * 広告を置くレイアウトを作って placeholder に加える
	 */
	public static FrameLayout createAdLayout(ViewGroup placeholder) {
		FrameLayout layout = new FrameLayout(placeholder.getContext());
		placeholder.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return layout;
	}

	/**
	 * 確認ダイアログ用の大きい広告を先読みする
	 */
	public static void attachLargeAd(Activity activity) {
		// The Adprofit is built only once and reused on later calls until reset, while the layout
		// below is made new for each call.
		if (largeAd == null) {
			largeAd = create("Large");
			largeAd.setAppId(BANNER);
			largeAd.resetLoadTimeout();
			register(largeAd, 300, 250, BANNER);
		}
		// The layout belongs to the given activity; detachAdView compares this context later, so
		// an ad loaded for another screen is not handed out.
		largeAdLayout = new FrameLayout(activity);
		largeAd.showBanner(activity, largeAdLayout);
	}

	/**
	 * 読み込んだ大きい広告のビューを親から外して返す（無ければ null）
	 */
	public static View detachAdView(Activity activity) {
		FrameLayout layout = largeAdLayout;
		// An empty layout means no ad view has loaded yet, and the dialog then falls back to its
		// text message.
		if (layout == null || layout.getContext() != activity || layout.getChildCount() == 0) {
			return null;
		}
		// The static field is cleared first, so the same layout is handed out at most once.
		largeAdLayout = null;
		// An Android View can have only one parent, so the layout must be removed before
		// AlertDialog.setView can add it.
		if (layout.getParent() != null) {
			((ViewGroup) layout.getParent()).removeView(layout);
		}
		return layout;
	}

	/**
	 * 表示中の画面に確認ダイアログを出す。adView があればメッセージの代わりに表示する。
	 * onShown はダイアログが閉じたとき (隠していた広告を戻す)
	 */
	public static void showConfirmDialog(View adView, String message, String yes, String no,
			final Runnable onYes, final Runnable onNo, final Runnable onShown) {
		// The dialog is built on MyHelpers.activity, so it appears on whatever screen that field
		// holds at the time of the call.
		AlertDialog.Builder builder = new AlertDialog.Builder(MyHelpers.activity);
		if (message != null) {
			builder.setMessage(message);
		}
		if (adView != null) {
			builder.setView(adView);
		}
		builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (onYes != null) onYes.run();
			}
		});
		builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (onNo != null) onNo.run();
			}
		});
		AlertDialog dialog = builder.create();
		// The dismiss listener also fires after either button closes the dialog, so onShown runs
		// after onYes or onNo as well as on cancel.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				if (onShown != null) onShown.run();
			}
		});
		dialog.show();
	}

	/**
	 * ゲーム画面を閉じたときに大きい広告を破棄する
	 */
	public static void reset() {
		// The destroy call is skipped when no large ad was made, but both fields are still
		// cleared.
		if (largeAd != null) {
			largeAd.destroy();
		}
		largeAd = null;
		largeAdLayout = null;
	}

	private static Adprofit create(String tag) {
		Context context = MyHelpers.getContext();
		// The application context is cast to AppBean, so a different Application class here would
		// throw ClassCastException.
		Adprofit.setTracker(((AppBean) context).getTracker());
		return new Adprofit(context.getString(R.string.adprofit_app_key), tag);
	}

	// Adprofit が扱う広告ネットワークを登録する（width, height が 0 なら標準サイズ）
	private static void register(Adprofit adprofit, int width, int height, String type) {
		Context c = MyHelpers.getContext();
		// A positive width alone selects the large variants; the height is not checked.
		boolean large = width > 0;
		boolean interstitial = INTERSTITIAL.equals(type);
		String admob = c.getString(R.string.admob_unit_id);
		// An interstitial type takes the AdMob interstitial even when a size is given; otherwise
		// the size picks medium rectangle or banner.
		if (interstitial) {
			adprofit.loadAdMobInterstitial(admob);
		} else if (large) {
			adprofit.loadAdMobMediumRectangle(admob);
		} else {
			adprofit.loadAdMobBanner(admob);
		}
		// The nend call chooses between the two constants by the large flag and gets the raw width
		// and height, which are 0 for standard ads.
		adprofit.registerNend(large ? 108907 : 8977, c.getString(R.string.nend_api_key), width, height, type);
		String[] imobile = {c.getString(R.string.imobile_publisher_id), c.getString(R.string.imobile_media_id),
				c.getString(R.string.imobile_spot_id)};
		if (large) {
			adprofit.loadImobileMediumRectangle(imobile[0], imobile[1], imobile[2]);
		} else {
			adprofit.loadImobileTypedBanner(imobile[0], imobile[1], imobile[2], type);
		}
		// Long.parseLong throws NumberFormatException if the placement string is not numeric.
		long placementId = Long.parseLong(c.getString(R.string.inmobi_placement_id));
		if (large) {
			adprofit.registerInMobiLarge(placementId);
		} else {
			adprofit.registerInMobi(placementId, type, -1);
		}
		// DFP and Five need explicit pixel sizes, so a standard ad passes 320×50 here while the
		// other networks receive 0×0.
		adprofit.loadDfpBanner(c.getString(R.string.dfp_unit_id), type, large ? width : 320, large ? height : 50);
		if (large) {
			adprofit.loadAdGenerationLargeBanner(c.getString(R.string.adgeneration_location_id));
		} else {
			adprofit.loadAdGenerationAd(c.getString(R.string.adgeneration_location_id), type);
		}
		adprofit.loadAmazonAd(c.getString(R.string.amazon_app_key), false, null, width, height, type);
		adprofit.loadMoPubAd(c.getString(R.string.mopub_unit_id), false, width, height, type);
		adprofit.loadFiveAd(c.getString(R.string.five_app_id), c.getString(R.string.five_slot_id), false, false,
				large ? width : 320, large ? height : 50, type);
		adprofit.loadRubiconAd(c.getString(R.string.rubicon_server), c.getString(R.string.rubicon_pub_id),
				c.getString(R.string.rubicon_app_id), width, height, type);
		adprofit.loadNordeLinAd(c.getString(R.string.nordelin_app_id), width, height, type);
		adprofit.loadZucksAd(c.getString(R.string.zucks_media_id), width, height, type);
		// ダウンロードした設定が無いときの既定の割合
		adprofit.setDefaultPercent1(50.0f);
		adprofit.setDefaultPercent11(50.0f);
	}
}
