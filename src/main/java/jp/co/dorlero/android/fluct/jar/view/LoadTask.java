/*
 * Runs on the load Timer's thread ahead of each refresh, fetches a fresh schedule for the owner
 * and posts code 2 so updateView preloads the hidden view.
 */
package jp.co.dorlero.android.fluct.jar.view;

import android.os.Message;

import java.util.TimerTask;

final class LoadTask extends TimerTask {

	private final AdViewManager owner;

	LoadTask(AdViewManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {


		owner.schedule = AdManager.getInstance().getSchedule(owner.adKey);

		Message msg = new Message();
		msg.what = 2;
		msg.obj = owner;
		owner.handler.sendMessage(msg);
	}
}
