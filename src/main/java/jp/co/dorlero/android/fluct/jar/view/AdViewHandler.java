/*
 * Runs the view work for AdViewManager on the looper it was built with (the manager passes the
 * main looper). Code 3 comes from loadAd, code 2 from LoadTask or RefreshTask, and code 1 from
 * RefreshTask.
 */
package jp.co.dorlero.android.fluct.jar.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import jp.co.dorlero.android.fluct.jar.model.AdItem;
import jp.co.dorlero.android.fluct.jar.util.NetworkUtil;

final class AdViewHandler extends Handler {

	AdViewHandler(Looper looper) {
		super(looper);
	}

	@Override
	public final void handleMessage(Message msg) {


		if (msg.obj != null) {

			AdViewManager manager = (AdViewManager) msg.obj;

			// Any exception thrown by the view or schedule calls below is caught and discarded, so
			// a failed step leaves the views as they were.
			try {

				switch (msg.what) {
				case 3:
					manager.firstView = new AdItemView(manager.context, manager.schedule);
					manager.secondView = new AdItemView(manager.context, manager.schedule);

					// The second view is added first, so the first view sits above it in the child
					// order.
					manager.fluctView.addView(manager.secondView);
					manager.fluctView.addView(manager.firstView);
					manager.currentView = manager.firstView;

					AdItem item = manager.schedule.getAdItem();

					// With no item or no network, both views exist but no rotation starts until a
					// later code 1 arrives.
					if (item != null
							&& NetworkUtil.isConnected(manager.context)) {
						manager.firstView.setAdItem(item);
						manager.rotateAd();
					}

					break;
				case 1:
					manager.restartRotation();
					break;
				case 2:
					manager.updateView();
					break;
				default:
					break;
				}
			} catch (Exception e) {
			}

		}

	}
}
