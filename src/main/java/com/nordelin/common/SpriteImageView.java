/*
 * Plays a horizontal sprite sheet: the loaded bitmap is split into frameCount equal-width frames,
 * and a SpriteThread steps srcRect across them, sleeping frameDelay milliseconds per frame, while
 * onDraw paints the current frame with the configured alpha. Both threads share srcRect and
 * dstRect under the view's monitor. setSpriteSheetConfig must run before setImageBitmap, because
 * the frame width is divided by frameCount.
 */
package com.nordelin.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * This is an image view that animates a sprite sheet. 
 */
public class SpriteImageView extends View {
	int currentX;
	Bitmap bitmap = null;
	int frameCount;
	int frameWidth;
	int frameHeight;
	int frameDelay;
	Rect srcRect = new Rect();
	Rect dstRect = new Rect();
	volatile SpriteThread spriteThread;
	volatile boolean running;
	int alpha;

	public SpriteImageView(Context context) {
		super(context);
	}

	public SpriteImageView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public void setSpriteSheetConfig(int frameCount, int frameDelay, int alpha) {
		this.frameCount = frameCount;
		this.frameDelay = frameDelay;
		this.alpha = alpha;
	}

	public synchronized void setImageBitmap(Bitmap loadedBitmap) {
		bitmap = loadedBitmap;
		// Integer division, so an 810px sheet with 4 frames gives 202px frames and leaves the last
		// 2 columns unused; a frameCount of 0 throws.
		frameWidth = bitmap.getWidth() / frameCount;
		frameHeight = bitmap.getHeight();

		srcRect.left = 0;
		srcRect.right = frameWidth;
		srcRect.top = 0;
		srcRect.bottom = frameHeight;

		dstRect.left = 0;
		dstRect.right = frameWidth;
		dstRect.top = 0;
		dstRect.bottom = frameHeight;

		postInvalidate();
	}

	public void hide() {
		stopAnimation();
		setVisibility(View.INVISIBLE);
	}

	public void show() {
		setVisibility(View.VISIBLE);
		startAnimation();
	}

	/**
	 * Starts animating the sprite sheet
	 */
	public void startAnimation() {
		// The running flag keeps repeated calls from starting a second thread.
		if (!running) {
			running = true;
			spriteThread = new SpriteThread(this);
			spriteThread.start();
		}
	}

	/**
	 * This function stops animating the sprite sheet
	 */
	public void stopAnimation() {
		// Clearing spriteThread fails the thread's identity check, so it stops after its current
		// sleep.
		running = false;
		spriteThread = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap != null) {
			Paint paint = new Paint();
			paint.setAlpha(alpha);
			// Locked so the animation thread cannot move the rectangles in the middle of a draw.
			synchronized (this) {
				canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
			}
		}
	}

	public static class SpriteThread extends Thread {
		final SpriteImageView view;
		int frameWidth, frameHeight;

		public SpriteThread(SpriteImageView view) {
			super();
			this.view = view;
		}

		/**
		 * This function animates the sprite sheet by setting the offset of
		 * the frames being displayed on the view
		 */
		@Override
		public void run() {
			frameWidth = view.getWidth();
			frameHeight = view.getHeight();

			while (view.running && view.spriteThread == this) {
				for (int i = 0; i < view.frameCount && view.spriteThread == this; i++) {
					synchronized (view) {
						// With 200px frames, i = 2 selects source pixels 400 to 600.
						view.srcRect.left = view.frameWidth * i;
						view.srcRect.right = view.srcRect.left + view.frameWidth;

						view.dstRect.left = view.currentX;
						view.dstRect.top = 0;
						view.dstRect.right = view.dstRect.left + view.frameWidth;
						view.dstRect.bottom = view.frameHeight;
					}

					view.postInvalidate();

					try {
						// The thread wakes after frameDelay milliseconds to advance to the next
						// frame; after the last frame the outer loop restarts at frame 0.
						Thread.sleep(view.frameDelay);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
