/*
 * Stand-in for the RFM ad SDK's built-in icons (part of the outside RFM ad service's SDK, missing
 * from the sources): the close button's "X", drawn in code.
 */
package com.syrodex.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public enum Icon {
	CLOSE_INDICATOR;

	public Drawable getDrawable(Context context) {
		int size = (int) (30 * context.getResources().getDisplayMetrics().density);
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xCC000000);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(size / 10f);
		float a = size * 0.3f, b = size * 0.7f;
		canvas.drawLine(a, a, b, b, paint);
		canvas.drawLine(a, b, b, a, paint);
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
