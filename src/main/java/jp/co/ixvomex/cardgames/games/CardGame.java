/*
 * Provides the shared base for card games: it builds and shuffles the deck, registers itself as
 * the view's UI listener, and runs a one-second timer that adds play time into the score.
 * Subclasses supply layout, dealing, board refresh and hit tests. setupTable calls layoutBoard,
 * then either builds a fresh deck and calls dealCards or, when cards already exist, calls
 * refreshBoard. Play time builds up in elapsedMillis, counted from lastTickTime, which pause,
 * resume and updateTime move under the object lock. Undo state is static: recordUndo writes
 * compact byte items into the shared undoManager, and undo/redo replay a unit by restoring face or
 * status and then refreshing the board.
 */
package jp.co.ixvomex.cardgames.games;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.ixvomex.cardgames.activities.HiScoreActivity;
import jp.co.ixvomex.cardgames.cardgame.CardGameView;
import jp.co.ixvomex.cardgames.cardgame.MyUndoManager;
import jp.co.ixvomex.cardgames.cardgame.MyUndoManager$MyUndoUnit;
import jp.co.ixvomex.cardgames.cardgame.Score;
import jp.co.ixvomex.cardgames.cardgame.TCard;
import jp.co.ixvomex.cardgames.cardgame.UIBaseView.OnUIEventListener;
import jp.co.ixvomex.cardgames.cardgame.UIButton;
import jp.co.ixvomex.cardgames.common.GameOptions;
import jp.co.ixvomex.cardgames.util.MyHelpers;

/**
 * カードゲームとしての基本クラス
 */
public abstract class CardGame implements OnUIEventListener {

	
	////////////////////////////////////////	
	// datas
	
	static final String[] rankNames = 
	{ "Joker", "Ａ", "２", "３", "４", "５", "６", "７", "８", "９", "10","Ｊ", "Ｑ", "Ｋ" };

	  /**
	   * Evaluated once when the class loads and shared by every game instance.
	   */
	  public static boolean useScreenSize=MyHelpers.hasScreenSize();
	  /** トランプのカードサイズ*/
	  protected static int maxCardSize = 0;
	  
	/** カードリスト*/
 	public ArrayList cards = new ArrayList();
	/** カード束リスト*/
 	public ArrayList piles = new ArrayList();
	
	/** 予備段の束リスト*/
	ArrayList reserveCards = new ArrayList();
	/** 捨て札の束リスト*/
	ArrayList discardCards = new ArrayList();
	/** 廃棄された束リスト*/
	public ArrayList wastePile = new ArrayList();

	/** スコア情報 */
	public Score score = new Score();
	/** タイマー*/
	Timer timer;

	/** 経過時間 */
	long lastTickTime;
	/**　前回までの経過時間 */
	long elapsedMillis;
	/** ビュー*/
	protected CardGameView view;
	/** ゲーム種別ｋ */
	String gameKey;
  
	/** ボードの横カード数 */
	int columnCount = 10;
	/** ボードの縦カード数*/
	int rowCount = 10;
	/** カード間隔*/
	protected int cardSpacing;
	/** 制限時間ボーナス点 */
	int bonusPoints;
	/** アニメーション中 */
	boolean animating;
	/** 開始フラグ */
	protected boolean started = false;
	/** ポーズした*/
	protected boolean paused = false;
	/** ゲーム終了フラグ*/
	public boolean finished;
	
	/** 追加のカード枚数 */
	public int extraCount;
	/** ジョーカー を使う */
	public boolean withJoker;
	
	/** ハイスコア送信済みフラグ */
	protected boolean hiScoreSubmitted;
	
	/** 操作の取り消し有効 */
	protected boolean undoEnabled;
	/** カードの保存 */
	protected ArrayList savedCards;
	/** カードの位置保存 */
	protected ArrayList savedPositions;
	/** ゲーム停止 */
	public boolean stopped;
	/** 操作数 */
	public int moveCount=0;
  //////////////////////////
  public CardGame(CardGameView view,String gameKey)
  {
	  // undoManager is static, so building any game drops the undo history shared by all
	  // instances.
	  undoManager = null;
	  moveCount = 0;
	  this.view = view;
	  this.gameKey = gameKey;
	  // maxCardSize is static and computed only once: 10% of the shorter display side (for a
	  // 1080x1920 display, 1080*0.1 = 108), or 1024 when no screen size is used.
	  if(maxCardSize==0){
		  if (useScreenSize) {
			  int[] ret =MyHelpers.getDisplaySize();
			  maxCardSize = (int) ((double)Math.min(ret[0],ret[1])*0.1);
		  }
		  else{
			  maxCardSize = 1024;
		  }
	  }

	  // カードゲームクラスを登録する
	  this.view.cardGame = this;
	  // The game registers itself as the view's card game and as its UI listener before initGame
	  // starts the timer.
	  this.view.setUIEventListener(this);
	  initGame();
  }
  ////////////////////////////
  protected final void setupTable(int left, int top)
  {
	// カードの間隔を設定する
	layoutBoard(left,top);
	// The static spacing is taken after layoutBoard, so the subclass's layoutBoard must set
	// cardSpacing first.
	TCard.spacing = cardSpacing;
	
	// An empty list means first setup and a fresh deck; otherwise the existing cards are kept, any
	// saved tap-back state is dropped, and the subclass only re-places them.
	if(cards.size()==0){
		TCard.dirtyRect=view;
		TCard card;
		int cardNo = 1;
		
		// 53枚(ジョーカー付)のカードを作成する
	    //　または 52枚　のカード
		for(int jj=0;jj<=0;jj++){
			// Four suits of 13 ranks give 52 cards indexed 1 to 52; the joker, with rank -1 and
			// suit 4, gets index 53.
			for(int ii=0;ii<4;ii++){
		        for(int rank=1;rank<=13;rank++){
		        	card=new TCard(rank,ii);
		        	card.index=cardNo++;
		        	cards.add(card);
		        }
			}
	        if(this.withJoker){
	        	card=new TCard(-1,4);
	        	card.index=cardNo++;
	        	cards.add(card);
	        }
		}
		
		// シャッフルする
		Random random=new Random(System.currentTimeMillis());
		// Two fixed interleave passes are followed by five random draws from a clock-seeded
		// Random. Each pass empties its input, so the result must be reassigned to cards.
		cards=interleave(cards);
		cards=interleave(cards);
		cards=randomShuffle(random,cards);
		cards=randomShuffle(random,cards);
		cards=randomShuffle(random,cards);
		cards=randomShuffle(random,cards);
		cards=randomShuffle(random,cards);

		// カードを配る
		dealCards();
	}else{
		// カードを再配置する
    	savedCards = null;
    	savedPositions = null;
		refreshBoard();
	}

	
  }
  ///////////////////////////////////////////
  protected void initGame()
  {
    // The view's lists are released before the timer starts for the new game.
    view.releaseLists();
    startTimer();
  }
  /////////////////////////////////
  private synchronized void startTimer(){
	  // Once stopTimer has set stopped, the timer is never restarted, even by resume.
	  if (stopped) return;
	  
	  // Any previous timer is cancelled so that only one timer ticks at a time.
	  if(this.timer!=null){
		  this.timer.cancel();
	  }
	  
	  this.timer = new Timer();
	  TimerTask timerTask = new TimerTask()
	  {
		  public void run()
	      {
	         updateTime();
	      }
	  };
	    
	  // lastTickTime is reset just before scheduling, so the first tick (delay 0), plus the direct
	  // call below, adds almost no time.
	  lastTickTime = System.currentTimeMillis();
	  this.timer.schedule(timerTask, 0, 1000);
	  updateTime();
  }
  /**
   * @return ゲームを開始可能ならば true
   */
  public boolean canStart(){
	  return true;  
  }
  //////////////////////////
  protected final synchronized void updateTime(){
	  // While animating, or while the keyguard restricts input, only lastTickTime moves, so that
	  // interval is never added to elapsedMillis.
	  if (this.view!=null){
		  if(animating){
			  lastTickTime = System.currentTimeMillis();
		  }
		  else{
				  KeyguardManager kmObj = (KeyguardManager)MyHelpers.getContext().getSystemService(Context.KEYGUARD_SERVICE);
				  if (kmObj.inKeyguardRestrictedInputMode()){
					  lastTickTime = System.currentTimeMillis();
				  }
				  else {
					  
					  long now = System.currentTimeMillis();
					  // Each tick adds the real gap since the previous one, e.g. ticks at 5000 ms
					  // and 6020 ms add 1020 ms.
					  elapsedMillis += now - lastTickTime;
					  lastTickTime = now;
					  // Integer division truncates, so 2999 ms shows as 2 seconds.
					  int seconds = (int) (elapsedMillis / 1000);
					  // When the game's option is on, the time is combined with bonusPoints into
					  // the score; otherwise only the time is set.
					  if(GameOptions.getInstance().isOptionOn(gameKey)){
				          score.setTimeAndScore(seconds,bonusPoints);
					  }else{
				          score.setTime(seconds);
					  }

	  		    	  
	  		    	  // saveLastPosition runs later on the helper handler under the same lock, and
	  		    	  // is skipped if the view has been cleared.
	  		    	  MyHelpers.handler.post(new Runnable()
	  		    	  {
	  		    		  public void run(){
	  		    			  synchronized (CardGame.this) {
	  		    				  if (view!=null && score!=null){
	  		    					  score.saveLastPosition();
	  		    				  }
	  		    			  }
	  		    		  }
	  		    	  });
				  }
		  }
	  }
  }
  ////////////////////////////////
  /**
   * モデルからカードを配る
   *
   */
  protected abstract void dealCards();
  /**
   * ゲームを再開する
   */
abstract void resumeGame();
  /**
   * @return　ヒントボタンまたは null
   */
  public abstract UIButton getHintButton();
  //////////////////////////////////
  public abstract void startNewGame();
  
  ///////////////////////////////////////
  protected abstract void refreshBoard();
  
  /////////////////////////
  protected abstract void layoutBoard(int left, int top);
	////////////////////////
	/**
	 * 画面サイズが変わった
	 * @param width
	 * @param height
	 */
	public abstract void onSizeChanged(int width,int height);
  //////////////////////// application
  protected static void applyCardSize(int theSizze)
  {
	  // Clamps the requested width, e.g. 150 with a maximum of 108 gives 108.
	  TCard.setCardWidth(Math.min(theSizze, maxCardSize));
  }
  ////////////////////////////////////
  /** 
   * @return 選択中のカード又は　null 
   */
  public static ArrayList getSelectedCards()
  {
     return null;
  }
  
  //////////////////////////////////////
  /**
   * インタリーブする
   * @param cards
   * @return
   */
  private static ArrayList interleave(ArrayList cards){
	  // Cards are removed at a moving pointer whose step grows 2, 3, … 11 and then wraps to 0. For
	  // 52 cards: take index 2, the pointer moves to 4 with step 3, then take index 4 of the
	  // remaining 51, the pointer moves to 7, and so on. The pointer wraps modulo the remaining
	  // size.
	  int step = 2;
	  ArrayList ret = new ArrayList();
	  int pointer = step;
	  for(;;){
		  int size = cards.size();
		  if (size <=0){
			  break;
		  }
		  if (pointer>=size){
			  pointer = pointer % size;
		  }

		  ret.add( (TCard)cards.remove(pointer));

		  pointer += step;
		  // After step 11 the step becomes 0, so the next removal reuses the same index, which now
		  // holds the following card; after that the step restarts at 1.
		  if (++step > 11){
			  step = 0;
		  }
	  }

	  return ret;
  }
  
  //////////////////////////////////////////
  /**
   * ランダムに並び替える
   * @param random
   * @param cards
   * @return
   */
  protected static ArrayList randomShuffle(Random random,ArrayList cards){
	  ArrayList ret = new ArrayList();
	  for(;;){
		  int size = cards.size();
		  if(size<=0){
			  break;
		  }
		  // Drawing without replacement until the input is empty gives a random permutation; the
		  // input list is left empty.
		  ret.add((TCard)cards.remove(random.nextInt(size)));
	  }
	  return ret;
  }
  ///////////////////////////////////
  /**
   * @param x
   * @param y
   * @return カードまたは　null
   */
  public abstract TCard findCardAt(float x, float y);

  //////////////////////////////////////////
  @Override
  public void onMultiTouch(TCard card)
  {
	  view.moveSelectedToPile();
  }
  @Override
  public  boolean onSingleTap(TCard card){return false;}
  @Override
  /**
   * (ダブル)タップでピックアップする
   * @param card
   */
  public void onDoubleTap(TCard card){;}
  @Override
  /** ドラッグ開始 */
  public boolean onDragStart(TCard card){return false;}
  @Override
  /** ドロップ
   * @return 受け入れたときに true を返す
   */
  public boolean onDrop(ArrayList activeCards,TCard card){return false;}
  @Override
  /** ドラッグキャンセル
   * @param card
   * */
  public void onDragCancel(TCard card){}
  @Override
  /** 背景をタップ
   * 保存していたカードの状態を復帰する
   * @return グローバル操作不要 */
  public boolean onSingleTapBack(){
	  // Saved cards animate back to their saved positions, and both lists are then cleared, so a
	  // second background tap does nothing.
	  if(undoEnabled && savedCards!=null){
		  if (savedCards.size()>0){
			  view.addAnimation(savedCards, savedPositions, 0.1f);
		  }
		  savedCards = null;
		  savedPositions = null;
	  }
	  return false;
  }
  public final void onUndoRequest(){
	  // A new undo unit is opened only when the current one holds items, which avoids empty units.
	  if(undoManager!=null && undoManager.getCurrentItems().size()>0) undoManager.startNewUnit();
  }
/**
 * @return ゲームが終了していれば true
 */
public abstract  boolean isFinished();

/**
 * カードゲームが使用可能かどうか
 * @return
 */
public boolean isAvailable(){
	  return true;
}
/**
 * 状態を保存するために呼び出される
 *
 * @param out
 */
public void saveState(Bundle out) {

}
/**
 * @return the piles
 */
public abstract ArrayList getPileCards();
/**
 * 状態を復帰するために呼び出される
 *
 * @param in
 */
public void restoreState(Bundle in) {


}
//=====================================
  protected final void stopTimer(){
	  // stopped is set only when a timer exists, and it then blocks any later startTimer.
	  if (this.timer!=null){
		  this.stopped = true;
		  this.timer.cancel();
		  this.timer = null;
	  }
  }
  /////////////////////////////
  /** ゲームを終了する 
   */
  protected void finishGame(){
	// Acts only while the timer is live, so repeated calls save the score once. hiScoreSubmitted
	// stays true for 2 seconds and is then cleared if the view is still set.
	if(this.timer!=null){
          stopTimer();
          // スコア記録
          String rank = HiScoreActivity.saveScore(GameOptions.getInstance().currentGameId,score.getScore());
          hiScoreSubmitted = true;
          MyHelpers.handler.postDelayed(new Runnable(){
        	  public void run(){
        		  synchronized (CardGame.this) {
        			  if (view!=null){
        				  hiScoreSubmitted = false;
        			  }
        		  }
        	  }
          }, 2000);
	}
  }
  /**
   * 現在選ばれているカードを返す
   * @return カードまたは null
   */
  public abstract TCard getSelectedCard();
  //////////////////////////////////////////
  public final void resume()
  {
    // Clears the pause flags, restarts the timer unless the game is stopped, then lets the
    // subclass resume.
    this.paused = false;
    view.paused=false;
    startTimer();
    resumeGame();
  }
  //////////////////////////////////
  public synchronized void pause()
  {
	  // Time since the last tick is added before cancelling, e.g. last tick at 5000 ms and pause
	  // at 5600 ms adds 600 ms; startTimer later resets lastTickTime, so nothing is counted twice.
	  this.paused = true;
	  if(this.timer!=null){
		  this.timer.cancel();
		  this.timer =null;
		  long now = System.currentTimeMillis();
		  elapsedMillis += (now-lastTickTime);
		  lastTickTime = now;
	  }
	  view.paused = true;
  }
  public final void pauseTimer(){
	  // The timer field stays non-null here, so isTimerRunning still reports true and finishGame
	  // still acts.
	  if(this.timer!=null){
          this.timer.cancel();
	  }
  }
  ///////////////////////////
  public void onStart(){
	  
  }
  ///////////////////////////
  public void onStop(){
	  
  }
  ///////////////////////////
  public void onReset(){
	
  }
  
  ////////////////////////////////////
	/**
	 * @return the hiScoreSubmitted
	 */
	public final boolean isHiScoreSubmitted() {
		return hiScoreSubmitted;
	}
	/////////////////////////
	/**
	 * ゲームを開始する
	 */
	protected final void animateDeal(){
		// Each card's dealt position is recorded, then the card is moved to a random point with x
		// in [width, width+500) and y in [0, 50). The cards are then animated back to their
		// recorded positions.
		animating = true;
		ArrayList activeCards = new ArrayList();
		ArrayList positions = new ArrayList();
		activeCards.addAll(cards);
		PointF touchPoint = new PointF(view.getWidth(),0);
		Random random=new Random();
		for(Iterator it = activeCards.iterator();it.hasNext();){
			  TCard card = (TCard)it.next();
			  positions.add(card.getPosition());
			  card.setPosition(touchPoint.x+random.nextInt(500),touchPoint.y+random.nextInt(50));
		}
		
		final int width = view.getWidth();
		
		// The queued action clears animating, re-runs the layout if the view width differs from
		// the width captured at the start, and resets undo so the deal itself cannot be undone.
		view.queueAction(new Runnable() {
			@Override
			public void run() {
				animating = false;
				if(width!=view.getWidth()){
	                onSizeChanged(view.getWidth(),view.getHeight());
	                
		    	    view.requestRedraw();
				}
				if(undoManager!=null){
					undoManager.reset();
				}
			}
		});
		view.addDelayedAnimation(activeCards, positions, 0.4f, 0.1f);

	}
//===========================================
	public static void clearUndo(){
	}
  
	
	///////////////////////////////////////
  protected static MyUndoManager undoManager = null;
  
  public static boolean hasUndoManager(){
	  return (undoManager!=null);
  }

  /**
   * Only while an undo manager exists: action 3 is never recorded; actions 1 and 2 store face-up
   * as 1 or 0; action 4 stores the status ordinal and spaceIndex; other actions store only the
   * card id and action. Card indexes 1 to 53 fit in a byte.
   */
  public static void recordUndo(TCard activeCard,int action){
	  if(undoManager!=null){
		  // 配られた操作は記録しない
		  if(action == 3) return;

		  CardUndoItem undoItem = new CardUndoItem();
		  undoItem.cardId = (byte) activeCard.index;
		  undoItem.action = (byte) action;
		  switch(action){
		  case 1:
		  case 2:
			  undoItem.state = (byte)(activeCard.isFaceUp()?1:0);
			 break;
		  case 4:
			  undoItem.state = (byte) activeCard.status.ordinal();
			  undoItem.extra = (byte) activeCard.spaceIndex;
			  break;
		  }
		  undoManager.recordItem(undoItem);
	  }
  }

  public final synchronized void undo(){
	  MyUndoManager$MyUndoUnit unit = undoManager.undo();

	if (unit!=null) unitUndo(unit);
  }
  /**
   * アンドゥ回復を行う
   * @param unit
   */
  private void unitUndo(MyUndoManager$MyUndoUnit unit) {

		// Each item's card is found by a linear search on index, and items whose card is not found
		// are skipped.
		for(Iterator i=unit.items.iterator();
				i.hasNext();){
			CardGame.CardUndoItem undoItem = (CardGame.CardUndoItem)i.next();
			TCard activeCard = null;
			for(Iterator ci = this.cards.iterator();ci.hasNext();){
				TCard cc = (TCard)ci.next();
				if (cc.index==undoItem.cardId){
					activeCard = cc;
					break;
				}
			}

			if (activeCard!=null){

				switch(undoItem.action){
				case 1:
				case 2:
					  if (undoItem.state==1){
						  activeCard.flipUp();
					  }
					  else{
						  activeCard.flipDown();
					  }
					break;
				case 4:
					// The enum value is rebuilt from the stored ordinal through its declaring
					// class's constants.
					activeCard.status = activeCard.status.getDeclaringClass().getEnumConstants()[undoItem.state];
					activeCard.spaceIndex = undoItem.extra;
					break;
				}
				

			}

		}

		// After all items are applied, the subclass re-places every card, recording is stopped and
		// the view redraws.
		refreshBoard();
		undoManager.stopUndoRecording();
		view.requestRedraw();
	}
  ////////////////////////////////////////////
  public final synchronized void redo(){
	  MyUndoManager$MyUndoUnit unit = undoManager.redo();
	  // Redo replays its unit through the same restore path as undo.
	  if (unit!=null) unitUndo(unit);

  }
  
  /**
   * カードのActionState を変更する
   * @param cc
   * @param flag
   */
  public static void setCardFlag(TCard cc,boolean flag){
	  cc.highlighted = flag;
  }
  
  /**
   * Four bytes per undo step: card index, action code, and action-dependent state and extra
   * values.
   */
  public static class CardUndoItem implements java.io.Serializable{
	  public byte cardId;
	  public byte action;
	  public byte state;
	  public byte extra;
  }

  @Override
  public void onLongPress(TCard card) {
	  
  }
  /** タッチ開始 */
  public void onTouchDown() {
  }
  //==================================
  public final boolean isTimerRunning(){
	  // True from startTimer until pause or stopTimer clears the field.
	  return this.timer!=null;
  }
}
