/*
 * Resets game.hiScoreSubmitted while holding the game's lock, but only when game.view is non-null.
 */
package jp.co.ixvomex.cardgames.games;

class CardGameClearHiScoreSubmitted implements java.lang.Runnable {

	CardGame game;

	public void run(){
		  synchronized (game) {
			  if (game.view!=null){
				  game.hiScoreSubmitted = false;
			  }
		  }
	  }
}
