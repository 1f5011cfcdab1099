/*
 * Abstract base for drawable screen objects: it holds a position and size, moves them, tests hits
 * and reports integer bounds used for dirty-area repainting. Position and size are transient, so
 * they are not kept when an object is serialized. moveBy and setPosition also record the new spot
 * in prevLeft and prevTop, while shiftBy does not.
 */
package jp.co.ixvomex.cardgames.cardgame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import java.io.Serializable;

public abstract class UIObject implements Serializable {
	/**
	 * 描画位置と大きさ
	 */
	protected transient float left;
	protected transient float top;
	public transient float width;
	public transient float height;

	/**
	 * Updated by moveBy and setPosition but not by shiftBy, so these can differ from the current
	 * position.
	 */
	public transient float prevLeft;
	public transient float prevTop;
	static public transient UIBaseView dirtyRect;

	/**
	 * 表示/非表示の設定
	 */
	public boolean hidden;
	
	public boolean enabled;
	
	public boolean dirty;
	
	static float hitMargin = 0f;

	/**
	 * 描画範囲の判定
	 */
	public final boolean contains(float x, float y) {
		// The margin is set to 0 on every call, so the test covers the object's own box, edges
		// included.
		hitMargin = 0f;
		return left - hitMargin <= x && x <= left + width + hitMargin
				&& top - hitMargin <= y && y <= top + height + hitMargin;
	}

	/**
	 * 指定量だけ移動
	 */
	public final void moveBy(float dx, float dy) {
		left += dx;
		top += dy;
		saveLastPosition();
	}

	// 前回位置を更新せずに移動
	public final void shiftBy(float dx, float dy) {
		left += dx;
		top += dy;
	}

	private void saveLastPosition() {
		prevLeft = left;
		prevTop = top;
	}

	/**
	 * 指定した座標に移動
	 */
	public final void setPosition(PointF p) {
		setPosition(p.x, p.y);
	}

	public void setPosition(float x, float y) {
		left = x;
		top = y;
		saveLastPosition();
	}

	/**
	 * 描画位置の四隅のうち左上の座標を返す
	 */
	public final PointF getPosition() {
		return new PointF(left, top);
	}

	/**
	 * 描画位置の中心座標を返す
	 */
	public final PointF getCenter() {
		return new PointF(left + (width / 2), top + (height / 2));
	}

	public final float getLeft() {
		return left;
	}

	public final float getTop() {
		return top;
	}

	/** 
	 * 描画範囲を返す
	 */
	public Rect getBounds() {
		// Coordinates are truncated and one pixel is added to right and bottom; example: left 10.7
		// and width 20 give left 10 and right 31.
		return new Rect((int) left, (int) top
				, (int) (left + width + 1)
				, (int) (top + height + 1)
		);
	}

	/**
	 * 描画範囲が矩形と重なっているか判定
	 */
	final public boolean intersects(Rect rect) {
		// Tests the same box that getBounds returns.
		return rect.intersects((int) left, (int) top
				, (int) (left + width + 1)
				, (int) (top + height + 1)
		);
	}

	
	/**
	 * 現在の描画範囲を矩形に加える
	 */
	public void unionBounds(Rect rect) {
		// Grows rect in place to take in this object; a rect that already covers the object is
		// left as it is.
		rect.left = (int) Math.min(rect.left, left);
		rect.top = (int) Math.min(rect.top, top);
		rect.right = (int) Math.max(rect.right, left + width + 1);
		rect.bottom = (int) Math.max(rect.bottom, top + height + 1);
	}
	
	/**
	 * 画面描画
	 */
	public abstract void draw(Canvas c, Paint p);

}
