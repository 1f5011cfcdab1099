/*
 * Draws a text button as a filled and outlined rounded rectangle with a label, using pressedColor
 * while pressed; nothing is drawn when the button is hidden or text is null.
 */
package jp.co.ixvomex.cardgames.cardgame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class UIButton extends UIObject {
	
	protected boolean pressed;
	String text;
	int textX, textHeight;
	float textSize;
	int textColor;
	int strokeColor;
	int normalColor;
	int pressedColor;
	/**
	 * 透明ボタン（枠と背景を描かない）
	 */
	public boolean transparent;
	
	@Override
	public final void draw(Canvas c, Paint p) {
		if (!hidden) {
			if (text != null) {
				if (!transparent) {
					p.setColor(pressed ? pressedColor : normalColor);
					p.setStyle(Paint.Style.FILL);
					c.drawRoundRect(
							new RectF(left, top, left + width, 
									top + height), 6, 6, p);
					p.setColor(strokeColor);
					p.setStyle(Paint.Style.STROKE);
					c.drawRoundRect(
							new RectF(left, top, left + width, 
									top + height), 6, 6, p);
				}

				p.setTextSize(textSize);
				p.setColor(textColor);
				// The baseline sits textSize plus half of textHeight below top, and textX is an
				// offset from left.
				c.drawText(text, left + textX, top + textSize + (textHeight / 2), p);
			}
		}
	}
}
