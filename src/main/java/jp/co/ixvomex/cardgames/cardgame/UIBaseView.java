/*
 * Turns touches on a surface into card-game events and queues card-move animations for a Painter
 * thread. onTouchEvent resumes the game, parks or drops input while busy, reports multi-touch, and
 * otherwise passes the event to handleTouch. handleTouch feeds the GestureDetector first; a tap
 * callback that sets gestureHandled stops further processing, and otherwise the method handles
 * presses, button releases and drags. A drag shifts the selected cards and grows dirtyRect, and
 * ending it queues a snap-back through moveSelectedToPile. Drawing requests are state codes handed
 * to the painter by setState, which needs painter to be non-null.
 */
package jp.co.ixvomex.cardgames.cardgame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

import jp.co.ixvomex.cardgames.common.Constant;
import jp.co.ixvomex.cardgames.common.GameOptions;
import jp.co.ixvomex.cardgames.games.CardGame;
import jp.co.ixvomex.cardgames.util.MyHelpers;
import jp.co.ixvomex.cardgames.util.MyNotificationCenter;

/**
 * UIベースクラス
 * 			主な責任
 * 				イベントハンドリング
 *
 */
public abstract class UIBaseView extends SurfaceView implements
		GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener,
		SurfaceHolder.Callback
{

	/**
	 * UIイベントリスナ
	 */
	public interface OnUIEventListener {

		/**
		 * シングルタップイベント
		 */
		public boolean onSingleTap();

		/**
		 * シングルタップイベント(カード上でタップした)
		 * @param card カード
		 */
		public boolean onSingleTap(TCard card);

		/**
		 * ダブルタップイベント
		 * @param card カード
		 */
		public void onDoubleTap(TCard card);

		/**
		 * ロングタップイベント
		 * @param card カード
		 */
		public void onLongPress(TCard card);

		/**
		 * シングルタップバック(カード以外をタップした)
		 * @return
		 */
		public boolean onSingleTapBack();

		/**
		 * ボタンタップイベント
		 * @param button ボタン
		 * @return
		 */
		public boolean onSingleTap(UIButton button);

		/**
		 * カードのシングルタップ通知の後に呼ばれるイベント
		 */
		public void onSelectionChanged();

		/**
		 * カードドロップイベント
		 * @param cards カードリスト
		 * @param card カード
		 * @return
		 */
		public boolean onDrop(ArrayList cards, TCard card);

		/**
		 * カードドラッグキャンセルイベント
		 * @param card カード
		 */
		public void onDragCancel(TCard card);

		/**
		 * マルチタッチイベント
		 * @param card カード
		 */
		public void onMultiTouch(TCard card);

		/**
		 * カードドラッグ開始イベント
		 * @param card
		 * @return
		 */
		public boolean onDragStart(TCard card);

	}

	/**
	 * UIイベントリスナ
	 */
	OnUIEventListener uiEventListener;

	/**
	 * UIイベントリスナのsetter
	 * @param value
	 */
	public final void setUIEventListener(OnUIEventListener value) {
		// Must be set before touches arrive, because onTouchEvent, handleTouch and onCardTapped
		// call the listener without a null check.
		uiEventListener = value;
	}


	/**
	 * カードゲーム
	 */
	public CardGame cardGame;

	/**
	 * インタラクティブフラグ
	 */
	public boolean interactive;

	// タップ位置X
	float touchDownX;
	// タップ位置Y
	float touchDownY;

	/**
	 * Set once a move passes the drag threshold on ACTION_MOVE; cleared at drag end, in
	 * releaseSelection and in moveSelectedToPile.
	 */
	public boolean dragging; // drag mode flag

	/**
	 * Any nonzero value makes isBusy, onTouchEvent and the tap callbacks ignore input; nothing
	 * here changes it.
	 */
	protected int lockDepth; // lock depth. busy if != 0.
	protected boolean layoutPending;
	/**
	 * completeAnime clears this before running end actions, and inputLocked is released only if
	 * no action set it again.
	 */
	protected boolean animating;
	public boolean inputLocked;

	/**
	 * Union of the areas changed since the last clear; null means nothing is pending, and
	 * redrawIfNeeded requests drawing only when it is non-null.
	 */
	protected Rect dirtyRect; // Invalidated area

	/**
	 * Animation object
	 *
	 */
	public static class AnimeItem {

		// Protected constructor.
		protected AnimeItem(UIBaseView owner) {
			// objects, position and endActions start empty, but positions stays null until
			// addDelayedAnimation fills it, so moveSelectedToPile items carry only a single
			// position.
			this.owner = owner;
			objects = new ArrayList();
			position = new PointF();
			endActions = new ArrayList();
		}

		/**
		 * Owner view
		 */
		final UIBaseView owner;

		// --------- Animation data ---------

		/**
		 * Cards to move.
		 */
		public ArrayList objects;
		/**
		 * Destination positions of the cards.
		 */
		public ArrayList positions; // positions of objects[n]

		/**
		 * moveSelectedToPile always uses 0.2F, while addDelayedAnimation stores whatever the
		 * caller passes.
		 */
		public float duration; // duration

		/**
		 * Destination point
		 */
		public PointF position;

		/**
		 * Actions run when the animation ends (runnable)
		 */
		ArrayList endActions;

		/**
		 * Delay
		 */
		float delay;
		/**
		 * Animation type
		 */
		int animType;
		/**
		 * Start flag
		 */
		boolean startImmediately;
		/**
		 * Shorten the duration by the distance of the first card
		 */
		boolean adjustDuration;

	};

	// animation processing control
	/**
	 * move pending
	 */
	boolean animationPending;

	float animeDuration;
	int animationType;
	int animeFrames;
	/** Painter state (0: idle, 2/3: draw, 4-8: animation) */
	int status;
	/** complete card moves at once */
	boolean skipAnime;
	/** show no overlay image except the round end */
	public boolean useFastPath;
	/** stop the overlay image animation */
	boolean cancelled;
	public boolean paused;
	public boolean destroyed;

	/**
	 * Objects drawn by drawCards, in drawing order; also the lock for drawing.
	 */
	public static class Scene {
		public ArrayList cards;
		public ArrayList backCards;
		public ArrayList objects;
	}
	public final Scene scene = new Scene();

	/**
	 * Animation list
	 */
	ArrayList animeItems = new ArrayList();

	// end action
	ArrayList pendingActions = new ArrayList();

	// touch mode
	boolean tapPending; // tap pending flag
	/**
	 * Reset on every ACTION_DOWN; when it is true, onLongPress clears it instead of reporting a
	 * long press.
	 */
	public boolean longPressHandled; // press and hold event handled

	public boolean tapSuppressed = false;

	/**
	 * Holds the card whose flag was set through CardGame.setCardFlag; setDragging(false) clears
	 * that flag and nulls this field.
	 */
	TCard draggedCard; // dragged card

	// selected cards
	ArrayList selectedCards;

	// button pressed
	UIButton pressedButton;

	// state flags

	public boolean recreatePainter; // painter re-created flag.

	/**
	 * surface width
	 */
	public float surfaceWidth;
	/**
	 * surface height
	 */
	public float surfaceHeight;

	/**
	 * Graphics thread
	 */
	protected UIBaseView$Painter painter;

	/**
	 * Surface object
	 */
	SurfaceHolder surfaceHolder;

	/**
	 * Pending operation.
	 */
	MotionEvent reservedTouchEvent;

	/**
	 * Gesture detector
	 */
	private GestureDetector gestureDetector;

	/**
	 * Gesture process flag. 
	 */
	private boolean gestureHandled;

	/**
	 * painter running flag
	 */
	public boolean running;

	public UIBaseView(Context context, AttributeSet aSet)
	{
		super(context, aSet);

		// no selected cards.
		selectedCards = new ArrayList();
		// The selection list is created here and never replaced, so handlers may call size() on it
		// without null checks.
		pressedButton = null;

		// Getting instance.
		surfaceHolder = getHolder();

		// Register as a surface callback.
		surfaceHolder.addCallback(this);

		// fix the surface size.
		surfaceHolder.setFixedSize(getWidth(), getHeight());

		// create paint thread
		painter = new UIBaseView$Painter(this);

		// Because this class also implements OnDoubleTapListener, GestureDetector uses it for the
		// double-tap and confirmed single-tap callbacks too.
		gestureDetector = new GestureDetector(context, this);

	}

	/**
	 * サーフェス生成イベントハンドラ. This is called immediately after the
	 * surface is first created.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// create paint thread
		painter = new UIBaseView$Painter(this);

		// Start painter thread.
		if (running == false) {
			// thread is running (set before the start, because the thread loops while it is set).
			running = true;

			// create thread.
			painter.start();
		}

		// ロック
		Canvas canvas = surfaceHolder.lockCanvas();

		// キャンバスのロックに成功した場合
		if (canvas != null) {
			// 描画内容を反映
			surfaceHolder.unlockCanvasAndPost(canvas);
		}
	}

	/**
	 * サーフェスの変更イベントハンドラ.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height)
	{
		// Sizes are stored as floats, and updateCardGameSize passes them to the game truncated to
		// ints.
		surfaceWidth = width;
		surfaceHeight = height;

		// The game is resized before resetLayout marks the layout pending, so the next paint uses
		// the new size.
		updateCardGameSize();

		resetLayout();
	}

	/**
	 * カードゲームのサイズを変更します.
	 */
	public void updateCardGameSize()
	{
		// Does nothing until cardGame has been assigned, so a surface change before then only
		// records the size.
		if (cardGame != null) {
			// request memory garbage collection.
			System.gc();

			// update game view size.
			cardGame.onSizeChanged((int) surfaceWidth, (int) surfaceHeight);
		}
	}

	/**
	 * サーフェス削除イベントハンドラ.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Stops the painter and clears running, so the next surfaceCreated starts the newly
		// created Painter.
		painter.setState(0);
		running = false;
		// With recreatePainter set the reference is dropped, and surfaceCreated supplies a new
		// painter before setState is used again.
		if (recreatePainter) {
			painter = null;
		}

		TCard.clearBitmapCache();
		releaseBitmap();
		dirtyRect = null;

		// Removes every observer registration for this view, so notifications stop until it
		// registers again.
		MyNotificationCenter.getInstance().removeObserver(this);
	}

	/**
	 * called when surface has released.
	 */
	protected void releaseBitmap() {
	}

	// 描画スレッドの状態を設定します.
	protected final void setState(int stat) {
		// Every redraw request in this class goes through here to the painter.
		painter.setState(stat);
	}

	/**
	 * 描画処理. 継承先で実装してください.
	 * @param canvas
	 * @param paint
	 */
	protected abstract void drawCards(Canvas canvas, Paint paint);

	/**
	 * 描画処理. 継承先でオーバーライドしてください.
	 * @param canvas
	 * @param paint
	 */
	protected void drawOverlay(Canvas canvas, Paint paint) {
		// subclass should override.
	}

	/**
	 * Empty hook like drawOverlay, drawn first, meant for subclasses that draw a background.
	 */
	protected void drawBackground(Canvas canvas, Paint paint) {
		// background drawing (subclass should override.)
	}

	/**
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Stays false only when the painter is not running; every other path reports the event as
		// consumed.
		boolean handled = false;

		// The finally block makes redrawIfNeeded run on every exit, including the early return
		// below.
		try {
			// ゲームが一時停止中の場合、ゲームを再開
			if (this.cardGame.stopped == false && this.cardGame.isTimerRunning() == false) {
				// ゲーム再開
				this.cardGame.resume();
			}

			// The game may already have been resumed above, but touches are ignored until
			// surfaceCreated has started the painter.
			if (running == false) {
				return handled;
			}

			// ゲーム開始
			cardGame.canStart();

			// ビジー状態の場合、何もしない
			if (lockDepth != 0 || animating || inputLocked) {

				// While busy, only an up, cancel or outside action with cards selected is kept in
				// reservedTouchEvent; every other action is dropped but still reported as handled.
				boolean endDrag = selectedCards.size() > 0
						&& (event.getAction() == MotionEvent.ACTION_UP
								|| event.getAction() == MotionEvent.ACTION_CANCEL
								|| event.getAction() == MotionEvent.ACTION_OUTSIDE);

				if (endDrag) {
					reservedTouchEvent = event;
				}

				handled = true;
			}
			// マルチタッチの場合
			else if (event.getPointerCount() > 1) {
				// マルチタッチイベント
				uiEventListener.onMultiTouch(null);

				// Any event with more than one pointer goes to onMultiTouch with no card and never
				// reaches handleTouch.
				handled = true;
			} else {
				// handle touch event.
				handleTouch(event);

				handled = true;
			}
		} finally {
			redrawIfNeeded();
		}

		return handled;
	}

	/**
	 * Handle touch event
	 * @param event
	 */
	void handleTouch(MotionEvent event)
	{
		// gesture not processed.
		gestureHandled = false;

		{
			if (gestureDetector == null) {
				return;
			}

			// onDoubleTap and onSingleTapConfirmed set gestureHandled when the view is not busy,
			// and that flag stops the raw processing below.
			gestureDetector.onTouchEvent(event);
			if (gestureHandled) {
				return;
			}
		}

		// Normal touch event processing follows.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		// A press returns early and never reaches the tap and drag-end code after the switch.
		case MotionEvent.ACTION_DOWN:

			Activity activity = MyHelpers.activity;

			// Long touch flag.
			longPressHandled = false;

			// We are NOT dragging now.
			if (dragging == false) {
				// tapPending is cleared only when no drag is in progress; a press during a drag
				// leaves it as it was.
				tapPending = false;

				touchDownX = event.getX();
				touchDownY = event.getY();
				cardGame.getPileCards();

				event.getX();
				event.getY();
				cardGame.onTouchDown();
			}

			return;

		// A button release fires onSingleTap(button) unless the button is transparent, then breaks
		// out of the switch into the tap and drag-end code below.
		case MotionEvent.ACTION_UP:
			// 押下されたボタンが存在する場合
			if (pressedButton != null) {
				if (pressedButton.transparent) {
					// do nothing
				} else {
					// ボタン単押イベント発行
					uiEventListener.onSingleTap(pressedButton);
				}
				// ボタン押下フラグをOFF
				pressedButton.pressed = false;
				pressedButton = null;
				// 描画(画面更新)
				setState(3);
			}
			break;

		// Moves with nothing selected are ignored; otherwise the cards follow the finger once the
		// threshold is passed.
		case MotionEvent.ACTION_MOVE:

			// 選択中カードが存在しない
			if (selectedCards.size() == 0) {
				return;
			}

			// 移動量
			int dx = (int) (event.getX() - touchDownX), dy = (int) (event
					.getY() - touchDownY);

			// 選択移動位置が未設定の場合
			if (Constant.selectedIndex <= 0)
			{
				// 画面の短辺から算出
				int[] dispSize = MyHelpers.getDisplaySize();
				// Computed once from the display's shorter side: with 1080x1920 and a defaultSpeed
				// of 40 this gives 27, and with cards 150 wide the threshold becomes max(30, 27) =
				// 30, so moves of 30 px or less on both axes are ignored until a drag starts.
				Constant.selectedIndex = Math.min(dispSize[0], dispSize[1]) / Constant.defaultSpeed;
			}

			if (Constant.selectedIndex <= 0) {
				// 画面の短辺から算出
				int[] dispSize = MyHelpers.getDisplaySize();
				Constant.selectedIndex = Math.min(dispSize[0], dispSize[1]) / Constant.defaultSpeed;
			}

			// カード幅の1/5と比べて大きい方をしきい値とする
			int estimatedSize = Math.max(TCard.getCardWidth() / 5, Constant.selectedIndex);

			// ドラッグしていない状態で、移動量がしきい値以下の場合は何もしない
			if (dragging == false
					&& Math.abs(dx) <= estimatedSize
					&& Math.abs(dy) <= estimatedSize) {
				// Once dragging is true the threshold check is skipped, so every later move shifts
				// the cards.
				return;
			}

			// ドラッグ開始位置を保持
			touchDownX = (int) event.getX();
			// The reference point moves to the current position, so the next move's dx and dy are
			// measured from this event and the shifts add up step by step.
			touchDownY = (int) event.getY();

			// 描画矩形
			Rect dirtyRect = null;
			// i always equals j, so the first-card branch runs only on the first pass.
			int i = -1;
			// 選択カード分ループ
			for (int j = 0; j < selectedCards.size(); j++) {

				// 選択カードを取得
				TCard card = (TCard) selectedCards.get(j);

				// インクリメント
				i++;

				// 一つ目のカードの場合
				if (i == 0) {
					// カード位置を取得
					Rect bounds = card.getBounds();
					// カードをハイライトに設定
					card.setHighlighted(true);
					card.unionBounds(bounds);

					// This local dirtyRect hides the field; it begins at the first card's bounds
					// and is merged into the field by updateDirtyRect after the loop.
					dirtyRect = card.getBounds();
					card.unionBounds(dirtyRect);
				}

				// 描画領域を更新
				card.unionBounds(dirtyRect);

				// dx, dy分カードをシフト
				card.shiftBy(dx, dy);

				// 描画領域を更新
				card.unionBounds(dirtyRect);
			}

			// ドラッグ中
			dragging = true;

			// 描画領域を更新
			updateDirtyRect(dirtyRect);

			// 描画コマンド発行
			setState(2);

			// Moves return here, so the tap and drag-end code runs only for ACTION_UP and for
			// actions the switch does not list.
			return;
		}

		// a cancelled gesture without a drag is not a tap
		if (dragging == false
				&& (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL) {
			return;
		}

		// not dragging
		if (dragging == false) {
			// Without a drag this resolves a raw tap: a card that is not dirty becomes the tap
			// target, while dirty cards are handled by the gesture callbacks instead.
			TCard card;

			// カード取得
			card = cardGame.findCardAt(event.getX(), event.getY());
			// カードが存在し、dirtyフラグがOFFの場合
			if (card != null && !card.dirty) {
				// 選択リストをクリア
				selectedCards.clear();
				// 選択カードをタップ
				onCardTapped(card);
			} else {
				// シングルタップバック
				if (tapPending == false && uiEventListener.onSingleTapBack() == false) {
					// The notification is posted only when no tap is pending and the listener
					// returned false from onSingleTapBack.
					MyNotificationCenter.getInstance().postNotification("singleTapBack", null);
				}

			}
		} else {
			// drag end.
			dragging = false;

			// ドラッグカードが存在する場合
			if (draggedCard != null) {
				// カードドラッグ終了
				setDragging(false); // end drag card
				// ドラッグカードクリア
				draggedCard = null;
			}

			// 選択カードが0より多い場合
			if (selectedCards.size() > 0) {

				// 選択カードを取得
				TCard card = (TCard) selectedCards.get(0);

				// 描画領域更新
				updateDirtyRect(card.getBounds());
				// ドラッグクリア
				card.setHighlighted(false);
				// 描画領域更新
				updateDirtyRect(card.getBounds());

				PointF cardCenter = card.getCenter();

				cardGame.getSelectedCard();
				// Ending a drag with cards selected animates them back to where the first card
				// started; the selection is cleared there and again below.
				moveSelectedToPile();
				// 選択カードクリア
				selectedCards.clear();
				// ドラッグ終了
				dragging = false;
			}
		}
	}

	/**
	 * ドラッグカードのフラグを設定します.
	 * @param flag フラグ（true=ON、false=OFF）
	 */
	private void setDragging(boolean flag)
	{
		// ドラッグカードが存在する場合
		if (draggedCard != null) {
			// フラグセット
			CardGame.setCardFlag(draggedCard, flag);
			// フラグがOFFの場合
			if (!flag) {
				// カードクリア
				draggedCard = null;
			}
		}
	}

	/**
	 * カードがタップされた時の処理.
	 * @param card タップされたカード
	 */
	private void onCardTapped(TCard card)
	{
		// When selectedBackImage is 1, taps toggle a carried card: the first tap marks the card as
		// draggedCard, and the next tap clears that flag, fetches the pile cards and empties the
		// selection.
		if (GameOptions.getInstance().selectedBackImage == 1)
		{
			// ドラッグカード
			TCard aCard = draggedCard;

			// ドラッグをOFF
			setDragging(false);

			// ドラッグカードが存在する場合
			if (aCard != null) {
				cardGame.getPileCards();
				selectedCards.clear();
			}
			// カードが存在しない場合
			else {
				// ドラッグカードを更新
				draggedCard = card;
				// ドラッグ中にする
				setDragging(true);
				// 描画
				setState(2);
			}
		}
		else
		{
			// シングルタップ
			uiEventListener.onSingleTap(card);
			// Sent after onSingleTap, which is the order the listener interface promises.
			uiEventListener.onSelectionChanged();
		}
	}

	/**
	 * 選択中のカードを元の位置へ戻すアニメーションを追加します.
	 */
	public final void moveSelectedToPile()
	{
		// コンカレント
		synchronized (cardGame) {

			// 選択カードが0の場合
			if (selectedCards.size() == 0) {
				// With nothing selected, nothing is queued, and any pending actions stay for the
				// next animation.
				return;
			}

			// カードをセット
			setDragging(false);

			// 選択カードを取得
			TCard card = ((TCard) selectedCards.get(0));
			// 描画領域更新
			updateDirtyRect(card.getBounds());
			// カードハイライト「ＯＦＦ」
			card.setHighlighted(false);
			// 描画領域更新
			updateDirtyRect(card.getBounds());

			// アニメーション終了時にアンドゥ情報をクリア
			queueAction(new Runnable()
			        {
				// The action is queued before the item is built, so it joins the pendingActions
				// list that becomes this item's endActions, and undo is cleared only after the
				// snap-back ends.
				@Override
				public void run()
				        {
					// アンドゥクリア
					CardGame.clearUndo();
				        }
			        });

			// 選択カードリスト
			ArrayList movingCards = selectedCards;
			// 選択カードの位置取得
			float x = ((TCard) selectedCards.get(0)).prevLeft;
			// All selected cards share the first card's prevLeft and prevTop as their single
			// destination.
			float y = ((TCard) selectedCards.get(0)).prevTop;

			// 移動保留ON
			UIBaseView.this.animationPending = true;

			// アニメーション情報生成&追加
			AnimeItem item = new UIBaseView.AnimeItem(UIBaseView.this);
			// 選択カードを再設定
			item.objects.addAll(movingCards);
			item.duration = 0.2F;
			item.position.x = x;
			item.position.y = y;
			// アニメーション終了時に実行するメソッド
			item.endActions = pendingActions;
			// The item takes over the collected action list, and a fresh list gathers later
			// actions, so each queued action runs with exactly one animation.
			pendingActions = new ArrayList();
			// 移動タイプ
			item.animType = 4;
			// 以降アニメーションを開始するフラグをON
			item.startImmediately = true;

			// アニメーションリストに追加
			animeItems.add(item);

			// 描画リクエスト
			setState(4); // animation (snipmove)

			// 選択カードクリア
			selectedCards.clear();
			// ドラッグはOFFにする
			dragging = false;
		}
	}

	/**
	 * カードの移動アニメーションを追加します.
	 * @param cardList カードリスト
	 * @param destPosition 移動先座標
	 * @param duration アニメーション期間
	 */
	public final void addAnimation(ArrayList cardList,
			ArrayList destPosition, float duration)
	{
		// 遅延
		float delay = 0.0f;
		// アニメーションを追加
		addDelayedAnimation(cardList, destPosition, duration, delay);
	}

	/**
	 * 遅延を付けてカードの移動アニメーションを追加します
	 * @param cardList カードリスト
	 * @param destPosition 移動先座標
	 * @param duration アニメーション期間
	 * @param delay 遅延時間
	 */
	public final void addDelayedAnimation(ArrayList cardList,
			ArrayList destPosition, float duration, float delay)
	{
		// ペンディング設定ON
		animationPending = true;

		// アニメーションアイテム生成&追加
		AnimeItem item = new UIBaseView.AnimeItem(UIBaseView.this);
		// The cards and positions are copied into new lists, so callers may reuse their own lists;
		// positions pairs with objects by index.
		item.objects.addAll(cardList);
		item.positions = new ArrayList();
		item.positions.addAll(destPosition);
		item.duration = duration;
		// アニメーション終了アクション
		item.endActions = pendingActions;

		pendingActions = new ArrayList();
		// 遅延なし:6、遅延あり:5
		item.animType = delay == 0 ? 6 : 5;
		item.delay = delay;
		item.startImmediately = true;

		// アイテムをアニメーションリストに追加
		animeItems.add(item);

		// 描画（アニメーション状態）
		setState(item.animType);
	}

	/**
	 * ダブルタップイベントリスナ
	 */
	@Override
	public boolean onDoubleTap(MotionEvent event)
	{
		// While busy the double tap is consumed without marking gestureHandled or touching the
		// selection.
		if (lockDepth != 0 || animating || inputLocked) {
			return true;
		}

		// This tells handleTouch to skip its raw processing for the event that triggered the
		// double tap.
		gestureHandled = true;

		// リリース選択
		releaseSelection();

		// タップしたカード
		TCard element = null;

		// カード取得
		element = cardGame.findCardAt(event.getX(),
				event.getY());

		// カードが存在し、dirtyフラグがONの場合
		if (element != null && element.dirty) {
			// ダブルタップ
			uiEventListener.onDoubleTap(element);
		}

		return false;
	}

	/**
	 * 選択を解除します.
	 */
	private void releaseSelection()
	{
		// 選択カードが0より大きい場合
		if (selectedCards.size() > 0) {
			// Each card jumps back to its prevLeft and prevTop at once, without the animation that
			// moveSelectedToPile uses.
			for (TCard currentCard : (ArrayList<TCard>) selectedCards) {
				// カード位置を元に戻す
				currentCard.setPosition(currentCard.prevLeft, currentCard.prevTop);
			}
			// 選択リストをクリア
			selectedCards.clear();
			// ドラッグ終了
			dragging = false;
		}
	}

	/**
	 * シングルタップが確定した時に呼ばれます.
	 */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent event)
	{
		if (lockDepth != 0 || animating || inputLocked) {
			return true;
		}

		gestureHandled = true;

		// リリース選択
		releaseSelection();

		// タップ選択カード
		TCard element = null;

		element = cardGame.findCardAt(event.getX(), event.getY());

		// カード選択
		if (element != null && element.dirty) {

			// The finally block requests drawing for any dirty area left by the tap.
			try {
				// カードタップ
				onCardTapped(element);
			}
			finally {
				redrawIfNeeded();
			}
		}

		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY)
	{
		return false;
	}

	@Override
	public void onLongPress(MotionEvent event)
	{
		// A long press during a drag, or one already handled, only resets the flag.
		if (longPressHandled || dragging) {
			longPressHandled = false;
		} else {
			event.getX();
			event.getY();
			uiEventListener.onLongPress(cardGame.findCardAt(event.getX(), event.getY()));
		}

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY)
	{
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e)
	{

	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0)
	{
		return false;
	}

	@Override
	public boolean onDown(MotionEvent arg0)
	{
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent arg0)
	{
		return false;
	}

	/**
	 * 再描画リクエスト(画面更新)
	 */
	public final void requestRedraw()
	{
		setState(3);
	}

	/**
	 * Drops the queued animations of the previous game and lays the (new) game out again.
	 */
	public void reset()
	{
		animeItems.clear();
		pendingActions.clear();
		selectedCards.clear();
		updateCardGameSize();
		resetLayout();
	}

	/**
	 * リセットレイアウト
	 */
	public final void resetLayout()
	{
		// Locks on cardGame, the same monitor moveSelectedToPile uses, so the layout flags do not
		// change while a snap-back is being queued; before a game is assigned it locks the view.
		synchronized (cardGame != null ? cardGame : this) {
			// レイアウト設定
			layoutPending = true;
			// 描画領域をnull
			dirtyRect = null;
		}
		setState(2);
	}

	/**
	 * 描画リクエスト
	 */
	public final void invalidateView()
	{
		setState(2);
	}
	
	/**
	 * 描画領域更新.
	 * @param rect 描画領域
	 */
	private void updateDirtyRect(Rect rect)
	{
		// The field may still be null on the first merge after a clear, and the result returned by
		// MyHelpers.unionRect replaces it.
		dirtyRect = MyHelpers.unionRect(dirtyRect, rect);
	}

	/**
	 * 再描画
	 */
	public final void redrawIfNeeded()
	{
		// 描画領域が設定されてある場合、描画
		if (dirtyRect != null) {
			setState(2);
		}
	}

	/**
	 * アニメーション終了時に実行するアクションを追加します.
	 * 
	 * @param runnable
	 */
	public final void queueAction(Runnable runnable)
	{
		// Actions gather until the next addDelayedAnimation or moveSelectedToPile hands the list
		// to its item; without another animation they never run.
		pendingActions.add(runnable);
	}

	/**
	 * アニメーション終了時のメソッド.
	 * @param currentAnimation アニメーション
	 */
	protected final void completeAnime(AnimeItem currentAnimation)
	{
		// Cleared before the actions run, so an action that sets animating again keeps
		// inputLocked set below.
		this.animating = false;
		// 終了アクションが存在する場合
		if (currentAnimation.endActions.size() > 0)
		{
			// アニメーション終了処理分ループ
			for (Runnable run : (ArrayList<Runnable>)currentAnimation.endActions) {
				// 終了処理を実行
				run.run();
			}
		}

		// アニメーションが実行中でない場合
		if (this.animating == false) {
			inputLocked = false;
		}
	}

	/**
	 * アニメーション開始用のフック. 継承先でオーバーライドしてください.
	 * @param anim アニメーションアイテム
	 */
	protected void animateCards(AnimeItem anim) {
	}

	/**
	 * アニメーション終了用のフック. 継承先でオーバーライドしてください.
	 * @param anim
	 */
	protected void animateImage(AnimeItem anim) {
	}

	/**
	 * ビジー状態かどうかを取得します.
	 * @return true=ビジー、false=アイドル
	 */
	public final boolean isBusy()
	{
		// This is the same condition that onTouchEvent, onDoubleTap and onSingleTapConfirmed use
		// to block input.
		return lockDepth != 0 || animating || inputLocked;
	}

	/**
	 * UIオブジェクトの矩形領域を取得します.
	 * @param arr 指定されたUIオブジェクトリスト
	 * @return 矩形領域
	 */
	protected static Rect getBounds(ArrayList arr)
	{
		// 開始座標
		float left = 0;
		float top = 0;
		// 終了座標
		float right = 0;
		float bottom = 0;

		// The first object seeds left and top from its position and right and bottom from its far
		// edges, and later objects only widen the box; an empty list gives Rect(0,0,0,0).
		int index = -1;
		for (UIObject currentO : (ArrayList<UIObject>)arr)
		{
			index++;
			PointF position = currentO.getPosition();

			if (index == 0) {
				left = position.x;
				top = position.y;
				right = Math.max(left, position.x + currentO.width);
				bottom = Math.max(top, position.y + currentO.height);
			}

			right = Math.max(right, position.x);
			bottom = Math.max(bottom, position.y);
			right = Math.max(right, position.x + currentO.width);
			bottom = Math.max(bottom, position.y + currentO.height);

			left = Math.min(left, position.x);
			top = Math.min(top, position.y);
		}

		// For example, objects at (10,20) and (40,5), each 50x70, give Rect(10,5,90,90); right and
		// bottom are rounded by adding 0.5 before the cast, while left and top are truncated.
		return new Rect((int) left, (int) top, (int) (right + 0.5),
				(int) (bottom + 0.5));
	}
}
