/*
 * Clears the flashing flag on each card in cards, then requests one redraw through
 * UIObject.dirtyRect. It returns early, changing no card, if the activity is finishing or
 * dirtyRect is null.
 */
package jp.co.ixvomex.cardgames.cardgame;

import java.util.ArrayList;
import java.util.Iterator;

import jp.co.ixvomex.cardgames.util.MyHelpers;

final class TCardStopFlashing implements Runnable {
	ArrayList cards;

	// stops the flashing of the given cards and redraws
	@Override
	public final void run() {
		if(MyHelpers.activity.isFinishing() || UIObject.dirtyRect == null) {
			return;
		}
		for(Iterator ite = cards.iterator(); ite.hasNext();) {
			TCard card = (TCard)ite.next();
			card.flashing = false;
		}
		UIObject.dirtyRect.requestRedraw();
	}
}
