/*
 * Turns the i-mobile native-ad callbacks for one slot into calls on Adprofit. Each handled
 * callback first resolves four weakly held objects: the Adprofit, the Activity, the parent
 * container and the ad layout. If any of them has been collected, the callback does nothing. A
 * failure cancels the pending timeout and asks Adprofit for a fallback banner. Delivered ad data
 * also cancels the timeout, fills the layout from the first item, starts the image load and
 * reports the layout through attachBanner.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import jp.co.imobile.sdkads.android.b;
import jp.co.imobile.sdkads.android.g;
import jp.co.imobile.sdkads.android.h;

class Adprofit$MyImobileNativeAdListener extends g {
	/**
	 * Weak references stop this listener, which the SDK holds, from keeping the Adprofit, Activity
	 * or views alive.
	 */
	WeakReference<Adprofit> adprofitRef;
	WeakReference<Activity> activityRef;
	WeakReference<ViewGroup> parentRef;
	WeakReference<ViewGroup> adLayoutRef;
	
	public Adprofit$MyImobileNativeAdListener(Adprofit adprofit, Activity activity, ViewGroup parent, ViewGroup adLayout) {
		adprofitRef = new WeakReference<>(adprofit);
		activityRef = new WeakReference<>(activity);
		parentRef = new WeakReference<>(parent);
		adLayoutRef = new WeakReference<>(adLayout);
	}
	
	@Override
	public void onAdReadyCompleted() {
	}
	
	@Override
	public void onAdShowCompleted() {
	}
	
	@Override
	public void onAdCliclkCompleted() {
	}
	
	@Override
	public void onAdCloseCompleted() {
	}

	@Override
	public void onFailed(b error) {
		final Adprofit adprofit = adprofitRef.get();
		final Activity activity = activityRef.get();
		final ViewGroup parent = parentRef.get();
		final ViewGroup adLayout = adLayoutRef.get();

		// The early return comes before cancelTimeout, so a torn-down screen also leaves the
		// timeout running.
		if (adprofit == null || activity == null || parent == null || adLayout == null)
			return;

		adprofit.cancelTimeout();
		adprofit.showFallbackBanner(activity, parent, adLayout);
	}

	@Override
	public void onNativeAdDataReciveCompleted(List adDataList) {

		final Adprofit adprofit = adprofitRef.get();
		final Activity activity = activityRef.get();
		final ViewGroup parent = parentRef.get();
		final ViewGroup adLayout = adLayoutRef.get();

		if (adprofit == null || activity == null || parent == null || adLayout == null)
			return;

		adprofit.cancelTimeout();

		// Only the first item is used, because the loop body ends with break. An empty list
		// cancels the timeout but never reaches attachBanner.
		Iterator iter = adDataList.iterator();

		while (iter.hasNext()) {

			h ad = (h) iter.next();

			// レイアウトを取得
			ViewGroup adBottomLayout = (ViewGroup) adLayout
					.findViewById(activity.getResources().getIdentifier(
							"nativeAdParent", "id",
							activity.getPackageName()));
			// The container is looked up by the resource name nativeAdParent at runtime; if the
			// layout has no such id, visibility and binding are skipped.
			if (adBottomLayout != null) {
				// 広告を表示するため表示に
				adBottomLayout.setVisibility(View.VISIBLE);

				// i-mobileのネイティブ広告に表示情報を設定
				ad.a((ViewGroup) adBottomLayout);
			}

			// タイトルを設定
			TextView txtTitle = (TextView) adLayout
					.findViewWithTag("adTitle");
			// Views are found by tag, so a layout without the adTitle or adDescription tag just
			// leaves that text unset.
			if (txtTitle != null) {
				txtTitle.setText(ad.a());
			}

			// 広告文を設定
			TextView txtDescription = (TextView) adLayout
					.findViewWithTag("adDescription");
			if (txtDescription != null) {
				txtDescription.setText(ad.b());
			}

			// 画像を読み込んで設定
			ad.a(activity, new g() {
				@Override
				public void onNativeAdImageReciveCompleted(Bitmap bitmap) {
					// Runs when the image arrives, which may be after attachBanner below has already
					// been called; the ImageView is looked up by tag only at that moment.
					ImageView imgAdImage = (ImageView) adLayout
							.findViewWithTag("adImage");
					if (imgAdImage != null) {
						imgAdImage.setImageBitmap(bitmap);
					}
				}
			});

			// attachBanner is called without waiting for the image callback above.
			adprofit.attachBanner(parent, adLayout, activity);
			break;
		}
	}
}
