/*
 * Maps a game key to a new game: only "0" creates a GreatRichMan and writes its type name into
 * gnRet[0]; any other key returns null and stores null there.
 */
package jp.co.ixvomex.cardgames.games;

import jp.co.ixvomex.cardgames.cardgame.CardGameView;

public abstract class Games {

	/**
	 * カードゲーム指定に応じて、カードゲームオブジェクトを作成して返す
	 * @param cardGameView
	 * @param key
	 * @param gnRet
	 * @return
	 */
	public static CardGame a(CardGameView cardGameView, String key,String[] gnRet){

		CardGame game = null;
		String gname = null;
		if ("0".equals(key)){
			game = new GreatRichMan(cardGameView,key);
			gname = "GAME_TYPE_GREAT_RICH_MAN";

	              }
	     gnRet[0] = gname;
	     return game;	
	}
}
