/*
 * Calls flipUp on each TCard in cards, in list order; every element must be a TCard, or the cast
 * fails.
 */
package jp.co.ixvomex.cardgames.games;

import java.util.ArrayList;
import java.util.Iterator;

import jp.co.ixvomex.cardgames.cardgame.TCard;

class CardGameFlipCardsUp implements java.lang.Runnable {

	ArrayList cards;

	  @Override
	public void run() {
		for (Iterator it = cards.iterator(); it.hasNext();) {
			TCard cc = (TCard)it.next();
			cc.flipUp();
		}



	}
}
