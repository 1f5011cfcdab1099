/*
 * A text label that measures its string with a Paint at a density-scaled size to set its width and
 * height, then draws it centred on left with the baseline at top + textSize.
 */
package jp.co.ixvomex.cardgames.cardgame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import jp.co.ixvomex.cardgames.util.MyHelpers;

public class TextObject extends UIObject {
	String text;
	float textSize;
	public boolean hidden2 = false;
	int textColor;
	
	/**
	 * sz is multiplied by density (14 at density 2 gives 28 px); setText runs last because
	 * measuring needs textSize.
	 */
	public TextObject(String txt, int sz, int col) {
		textSize = MyHelpers.getDensity() * sz;
		textColor = col;
		setText(txt);
	}
	
	/**
	 * Requires non-null text, since its length is measured; the size is recomputed on every call.
	 */
	public final void setText(String text) {
		this.text = text;

		Paint render = new Paint();
		render.setTextSize(textSize);
		Rect rc = new Rect();
		render.getTextBounds(this.text, 0, this.text.length(), rc);
		width = rc.width();
		height = rc.height();
	}
	
	@Override
	public final void draw(Canvas g, Paint paint) {
		if(hidden || text == null) {
			return;
		}
		paint.setTextSize(textSize);
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(textColor);
		g.drawText(text, left, top + textSize, paint);
	}

}
