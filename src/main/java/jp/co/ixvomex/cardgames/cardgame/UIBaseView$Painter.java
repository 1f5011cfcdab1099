/*
 * Runs a render loop on its own thread, driven by the view's status field: some values draw a
 * single frame, others drain the view's animation queue, and any other value either handles a
 * reserved touch event or waits. Each queued item is taken from the front and turned into a frame
 * count and per-frame steps. It is then played by moving the objects, repainting the union of old
 * and new bounds, and sleeping to keep to a wall-clock schedule. setState and waitForWork share
 * this object's monitor, so a status change made through setState wakes a waiting loop. Each item
 * ends with completeAnime, whether it was played, skipped, interrupted or empty.
 */
package jp.co.ixvomex.cardgames.cardgame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.ArrayList;

import jp.co.ixvomex.cardgames.util.MyHelpers;

/**
 * 画面を描画するためのスレッド。
 * キャンバスに描くだけ。
 * 予約されたタッチイベントの処理もここで行う。
 */
public class UIBaseView$Painter extends Thread {
	/**
	 * Created on the first drawFrame and reused for every later frame.
	 */
	Paint paint;
	final UIBaseView view;

	public UIBaseView$Painter(UIBaseView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// The loop exits only when the view's running flag goes false; each pass acts on the
		// status it finds.
		while (view.running) {
			switch (view.status) {
			// Each of these values draws one frame and resets status to 0, so the next pass goes
			// to the default branch.
			case 1:
				renderFrame();
				break;
			case 2:
				renderFrame();
				break;
			case 3:
				renderFrame();
				break;
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				// アニメーションアイテムリストの処理ループ
				while (view.animeItems.size() > 0) {
					UIBaseView.AnimeItem item = (UIBaseView.AnimeItem) view.animeItems.remove(0);
					view.animeDuration = item.duration;
					// The default is 10 frames, or 5 for an item shorter than 0.25 s;
					// adjustDuration can lower this further below.
					view.animeFrames = 10;
					if (view.animeDuration < 0.25f) view.animeFrames = 5;
					switch (item.animType) {  //アニメーションの種類ごとに処理
					case 4:
						if (view.skipAnime) {
							// アニメーションスキップ
							view.completeAnime(item);
							continue;
						}
						// An item with no objects still draws one frame before it is completed.
						if (item.objects.size() <= 0) {
							renderFrameAndReset();
							view.completeAnime(item);
							continue;
						}
						view.animating = true;
						view.inputLocked = true; // 移動中フラグを立てる

						// Every object gets the same per-frame step, taken from the first object's
						// offset to item.position, so a group keeps its layout while it moves.
						TCard obj0 = (TCard) item.objects.get(0);
						float dx0 = item.position.x - obj0.left;
						float dy0 = item.position.y - obj0.top;
						if (item.adjustDuration) {
							// カードの移動距離に応じて、アニメーションの時間を短縮
							float distance = (float) Math.sqrt(dx0 * dx0 + dy0 * dy0);
							// Example: 0.5 s gives 10 frames, and a 300 px move on a view whose
							// shorter side is 600 gives ratio 0.5, so 5 frames and 0.25 s. A 60 px
							// move at 0.2 s gives 5 × 0.1 = 0 frames, which is raised to 4, or to
							// 2 when the duration is at most 0.05 s. This keeps the step divisions
							// from dividing by zero.
							float distanceRatio = distance / Math.min(view.getWidth(), view.getHeight());
							float durationRatio = Math.min(distanceRatio, 1.0f);
							view.animeFrames = (int) (view.animeFrames * durationRatio);

							if (view.animeDuration <= 0.05f) {
								if (view.animeFrames <= 1) {
									view.animeFrames = 2;
								}
							} else if (view.animeFrames < 4) {  // 通常の状況のとき
								view.animeFrames = 4;
							}
							view.animeDuration *= durationRatio;
						}

						// 1コマあたりの移動量を計算
						float stepX0 = dx0 / view.animeFrames;
						float stepY0 = dy0 / view.animeFrames;
						// 1コマあたりの所要時間（秒）
						float duration0 = view.animeDuration / view.animeFrames;
						long startTime0 = System.currentTimeMillis();
						int i0 = 0;
						int remaining0 = 0;
						// The dirty area starts with the objects' starting bounds, so their old
						// spot is repainted on the first frame.
						view.dirtyRect = MyHelpers.unionRect(view.dirtyRect, UIBaseView.getBounds(item.objects));
						for (; i0 < view.animeFrames; i0++) {
							if (!view.running) {
								// No step has been made for this frame yet, so every frame from i0
								// on still remains.
								remaining0 = view.animeFrames - i0;
								break;
							}
							// 時間調整待ち
							if (i0 > 0) {
								// Sleeps only when more than 20 ms ahead of schedule; when behind,
								// the frame is drawn at once. Example: at 50 ms per frame, with i0
								// = 3 and 100 ms elapsed, it sleeps 50 ms.
								long t = (long) ((i0 * duration0 * 1000) - (System.currentTimeMillis() - startTime0));
								if (t > 20) {
									try {
										sleep(t);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}
							
							// 1コマ分移動
							for (UIObject obj : (ArrayList<UIObject>) item.objects) {
								obj.moveBy(stepX0, stepY0);
							}
							Rect rect0 = UIBaseView.getBounds(item.objects);
							// The union covers both the previous and the new bounds, so the area
							// the objects just left is repainted too.
							view.dirtyRect = MyHelpers.unionRect(view.dirtyRect, rect0);
							if (view.running && view.scene != null) {
								renderFrameAndReset();
								
								if (view.running &&
									view.scene != null) {
									synchronized (view.scene) {
										// After drawing, only the current bounds are kept; the
										// next frame unions them with its new bounds.
										view.dirtyRect  = rect0;
									}
								} else {
									// This frame's step is already applied, hence the extra minus
									// one.
									remaining0 = view.animeFrames - i0 - 1;
									break;
								}
							} else {
								remaining0 = view.animeFrames - i0 - 1;
								break;
							}
						}
						// With no dirty area, the next drawFrame locks and repaints the whole
						// surface.
						view.dirtyRect  = null;
						// Example: with 10 frames, stopping after 6 steps adds 4 steps at once, so
						// the group still ends at its target.
						if (remaining0 > 0) {
							for (UIObject obj : (ArrayList<UIObject>) item.objects) {
								obj.moveBy(remaining0 * stepX0, remaining0 * stepY0); // 中断時は残りの移動量をまとめて加える
							}
						}
						System.currentTimeMillis();

						view.completeAnime(item); // 移動が終わったら次のアイテムへ
						break;
					case 6:
						if (view.skipAnime) {
							// アニメーションスキップ
							view.completeAnime(item);
							continue;
						}
						if (item.objects.size() <= 0) {
							renderFrameAndReset();
							view.completeAnime(item);
							continue;
						}
						view.animating = true;
						view.inputLocked = true; // 移動中フラグを立てる

						// 距離と、移動の単位を求める
						PointF[] speeds = new PointF[item.positions.size()];
						for (int i = 0; i < speeds.length; i++) {
							TCard obj = (TCard) item.objects.get(i);
							PointF dstpos = (PointF) item.positions.get(i);
							speeds[i] = new PointF();
							float dx = dstpos.x - obj.left;
							float dy = dstpos.y - obj.top;
							// Only the first object's distance sets the frame count and duration
							// that all objects share.
							if (i == 0 && item.adjustDuration) {
								// 最初のカードの移動距離に応じて、アニメーションの時間を短縮
								float distance = (float) Math.sqrt(dx * dx + dy * dy);
								float distanceRatio = distance / Math.min(view.getWidth(), view.getHeight());
								float durationRatio = Math.min(distanceRatio, 1.0f);
								view.animeFrames = (int) (view.animeFrames * durationRatio);

								if (view.animeDuration <= 0.05f) {
									if (view.animeFrames <= 1) {
										view.animeFrames = 2;
									}
								} else if (view.animeFrames < 4) {  // 通常の状況のとき
									view.animeFrames = 4;
								}
								view.animeDuration *= durationRatio;
							}
							
							// 1コマあたりの移動量を計算
							speeds[i].x = dx / view.animeFrames;
							speeds[i].y = dy / view.animeFrames;
						}
						
						// 1コマあたりの所要時間（秒）
						float duration = view.animeDuration / view.animeFrames;
						long startTime = System.currentTimeMillis();
						int i = 0;
						boolean stopped = false;
						
						view.dirtyRect = MyHelpers.unionRect(view.dirtyRect, UIBaseView.getBounds(item.objects));
						// Unlike case 4, this loop draws every frame without checking scene.
						for (; i < view.animeFrames; i++) {

							if (!view.running) {
								stopped = true;
								break;
							}
							// 時間調整待ち
							if (i > 0) {
								long t = (long) ((i * duration * 1000) - (System.currentTimeMillis() - startTime));
								if (t > 20) {
									try {
										sleep(t);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								} 
							}
							// 1コマ分移動
							int i2 = -1;
							for (UIObject obj : (ArrayList<UIObject>) item.objects) {
								i2++;
								obj.moveBy(speeds[i2].x, speeds[i2].y);
							}

							Rect rect = UIBaseView.getBounds(item.objects);
							view.dirtyRect = MyHelpers.unionRect(view.dirtyRect, rect);
							renderFrameAndReset();
							view.dirtyRect = rect;
						}
						view.dirtyRect  = null;
						// 中断時は目的の座標に設置
						if (stopped) {
							// An interrupted move places each object exactly on its target instead
							// of adding the remaining steps.
							for (int i2 = 0; i2 < speeds.length; i2++) {
								UIObject obj = (UIObject) item.objects.get(i2);
								obj.setPosition((PointF) item.positions.get(i2));
							}
						}
						System.currentTimeMillis();
						
						view.completeAnime(item); // 移動が終わったら次のアイテムへ

						break;
					case 5:
						// Moves the objects one after another, each starting one frame after the
						// previous one.
						runAnimation(item);
						break;
					case 7:
						view.animateCards(item);
						break;
					case 8:
						view.animateImage(item);
						break;
					default:
						break;
					}
				}
				break;
				
			default:
				// Any status not listed above ends up here, including 0.
				if (view.reservedTouchEvent != null) {
					// タッチパネル操作予約（時間経過後に処理するタッチ操作）
					MotionEvent eve = view.reservedTouchEvent; // 受信したイベントオブジェクトを取り出す
					// The reservation is cleared before handling, so the same event is processed
					// only once.
					view.reservedTouchEvent = null; // 予約を取り消す
					view.handleTouch(eve);  // タッチイベント処理を実行
					view.redrawIfNeeded(); // タッチ処理終了時の後処理
					
				} else {
					waitForWork();
				}
				break;
			}
		}
	}

	/**
	 * Called from other threads to change status; notifyAll wakes a loop blocked in waitForWork.
	 */
	synchronized void setState(int s) {
		view.status = s;
		notifyAll();
	}

	/**
	 * Blocks only while status is 0 and the queue is empty; queued items switch status to 4, so
	 * the next pass plays them without waiting.
	 */
	private synchronized void waitForWork() {
		if (view.status == 0) {
			if (view.animeItems.size() > 0) {
				// アニメーション情報がセットされていたら実行する
				view.status = 4;
			} else {
				try {
					wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}


	private void renderFrame() {
		// Status is reset under this object's monitor, the one setState and waitForWork use,
		// before drawing.
		synchronized (this) {
			view.status = 0;
		}
		drawFrame();
	}

	protected final void drawFrame() {
		Canvas canvas;
		// The whole surface is locked when no dirty area is set or a layout is pending; otherwise
		// only the dirty area is locked and redrawn.
		if (view.dirtyRect == null ||
				view.layoutPending) {
			view.dirtyRect = null;
			view.layoutPending = false;
			canvas = view.surfaceHolder.lockCanvas();
		} else {
			canvas = view.surfaceHolder.lockCanvas(view.dirtyRect);
		}
		
		// lockCanvas returns null when the surface is not available, and the frame is then
		// skipped.
		if (canvas != null) {
			if (paint == null) paint = new Paint();
			// Drawn back to front as background, cards, then overlay; posting releases the lock
			// taken above.
			view.drawBackground(canvas, paint);
			view.drawCards(canvas, paint);
			view.drawOverlay(canvas, paint);
			view.surfaceHolder.unlockCanvasAndPost(canvas);
		}
	}

	private void renderFrameAndReset() {
		drawFrame();
		view.status = 0;
	}

	private void runAnimation(UIBaseView.AnimeItem item) {
		if (view.skipAnime) {
			// アニメーションスキップ
			view.completeAnime(item);
			return;
		}
		if (item.objects.size() > 0) {
			view.animating = true;
			view.inputLocked = true; // 移動中フラグを立てる

			// カードを1コマずつ遅らせて順番に移動する
			PointF[] speeds = new PointF[item.positions.size()];
			// Counts the steps each object has made; an object stops after animeFrames steps.
			int[] moveFinished = new int[item.positions.size()];
			for (int i = 0; i < speeds.length; i++) {
				TCard obj = (TCard) item.objects.get(i);
				PointF dstpos = (PointF) item.positions.get(i);
				float dx = dstpos.x - obj.left;
				float dy = dstpos.y - obj.top;
				if (i == 0 && item.adjustDuration) {
					// 最初のカードの移動距離に応じて、アニメーションの時間を短縮
					float distance = (float) Math.sqrt(dx * dx + dy * dy);
					float distanceRatio = distance / Math.min(view.getWidth(), view.getHeight());
					float durationRatio = Math.min(distanceRatio, 1.0f);
					
					view.animeFrames = (int) (view.animeFrames * durationRatio);
					if (view.animeDuration <= 0.05f) {
						if (view.animeFrames <= 1) {
							view.animeFrames = 2;
						}
					} else if (view.animeFrames < 4) {  // 通常の状況のとき
						view.animeFrames = 4;
					}
					view.animeDuration *= durationRatio;
				}

				moveFinished[i] = 0;
				speeds[i] = new PointF();
				speeds[i].x = dx / view.animeFrames;
				speeds[i].y = dy / view.animeFrames;
			}
			
			// 1コマあたりの所要時間（秒）
			float duration = view.animeDuration / view.animeFrames;
			long startTime = System.currentTimeMillis();
			int size = item.objects.size();
			// Example with 4 frames and 3 objects: one more object joins each frame, so object 0
			// moves in frames 0–3, object 1 in 1–4 and object 2 in 2–5. That gives 4 + 3 − 1 = 6
			// frames in all.
			int totalFrames = view.animeFrames + size - 1;
			int numStartMove = 0;
			int delayFrames = view.animeFrames;
			// Null here makes the first frame repaint the whole surface; a dirty area is tracked
			// only after that frame.
			view.dirtyRect = null;
			int numMoving = 1;
			int paintedCnt = 1;
			boolean stopped = false;
			// The loop also ends early when a frame moved nothing.
			for (int i = 0; i < totalFrames && paintedCnt > 0; i++) {
				if (!view.running) {
					stopped = true;
					break;
				}
				// 時間調整待ち
				if (i > 0) {
					long t = (long) ((i * duration * 1000) - (System.currentTimeMillis() - startTime));
					if (t > 20) {
						try {
							sleep(t);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} 
				}
				// 1コマ分移動
				paintedCnt = 0;
				for (int i2 = 0; i2 < numMoving; i2++) {
					int index = numStartMove + i2;
					if (index >= size) break;
					if (moveFinished[index] < view.animeFrames) {
						UIObject obj = (UIObject) item.objects.get(index);
						obj.moveBy(speeds[index].x, speeds[index].y);
						moveFinished[index]++;
						paintedCnt++;
					}
				}
				
				Rect rect = UIBaseView.getBounds(item.objects);
				if (view.dirtyRect != null) {
					view.dirtyRect = MyHelpers.unionRect(view.dirtyRect, rect); 
				}
				
				if (view.running && view.scene != null) {
					renderFrameAndReset();
					
					if (view.running &&
						view.scene != null) {
						synchronized (view.scene) {
							view.dirtyRect = rect;
							// The moving window grows by one each frame up to size, and its start
							// advances once delayFrames is used up.
							int nextMoving = numMoving + 1;
							numMoving = nextMoving > size ? size : nextMoving;
							if (delayFrames > 0) {
								delayFrames--;
							} else {
								numStartMove++;
							}
						}
					} else {
						stopped = true;
						break;
					}
				} else {
					stopped = true;
					break;
				}
			}
		
			view.dirtyRect  = null;
			// 中断時は目的の座標に設置
			if (stopped) {
				for (int i2 = 0; i2 < speeds.length; i2++) {
					UIObject obj = (UIObject) item.objects.get(i2);
					obj.setPosition((PointF) item.positions.get(i2));
				}
			}
			System.currentTimeMillis();

			view.completeAnime(item); // 移動が終わったら次のアイテムへ
		} else {
			// With no objects, one frame is still drawn before completing.
			renderFrameAndReset();
			view.completeAnime(item); // 移動が終わったら次のアイテムへ
		}

	}

}
