/*
 * Runs on the refresh Timer's thread once per cycle, posts code 1 to rotate the ads, then re-arms
 * both timers through scheduleTimers.
 */
package jp.co.dorlero.android.fluct.jar.view;

import android.os.Message;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {

	private final AdViewManager owner;

	RefreshTask(AdViewManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {


		// When a LoadTask already reloaded this cycle, the schedule fetch and code 2 are skipped,
		// so only the rotation is posted.
		if (!owner.refreshPending) {
			owner.schedule = AdManager.getInstance().getSchedule(owner.adKey);

			Message msg = new Message();
			msg.what = 2;
			msg.obj = owner;
			owner.handler.sendMessage(msg);
		}

		Message msg = new Message();
		msg.what = 1;
		msg.obj = owner;
		owner.handler.sendMessage(msg);

		owner.scheduleTimers();

	}
}
