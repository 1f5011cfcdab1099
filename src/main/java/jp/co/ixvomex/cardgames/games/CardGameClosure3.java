package jp.co.ixvomex.cardgames.games;

class CardGameClosure3 implements java.lang.Runnable {

	CardGame game;

	public void run(){
		  synchronized (game) {
			  if (game.view!=null){
				  game.hiScoreSubmitted = false;
			  }
		  }
	  }
}
