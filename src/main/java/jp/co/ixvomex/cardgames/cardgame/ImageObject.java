/*
 * Shows one drawable resource as a scene object: the constructor decodes it and takes its pixel
 * size as the object's size, and draw paints it at left/top, stretched if width or height was
 * changed afterwards.
 */
package jp.co.ixvomex.cardgames.cardgame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class ImageObject extends UIObject
{
  transient int resourceId;
  Bitmap bitmap;
  
  public ImageObject(int resourceId)
  {
    this.resourceId = resourceId;

    // Decoding needs a context, taken from the inherited dirtyRect; when that is null no bitmap is
    // loaded, width and height keep their prior values and draw paints nothing.
    if (dirtyRect != null) {
      Context context = dirtyRect.getContext();

      int id = this.resourceId;
      BitmapFactory.Options opt = new BitmapFactory.Options();
      opt.inPreferredConfig = Bitmap.Config.RGB_565;
      Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), id, opt);
      if (bitmap2 != null) {
        this.width = bitmap2.getWidth();
        this.height = bitmap2.getHeight();
      }
      this.bitmap = bitmap2;
    }
  }

  @Override
  public final void draw(Canvas canvas, Paint paint)
  {
    if ((this.hidden) || (this.bitmap == null) || (this.bitmap.isRecycled())) return;

    // An exact size match draws the bitmap unscaled; otherwise the whole bitmap is stretched into
    // the left, top, width, height rectangle, as when showImage widens an overlay to the view
    // width.
    if ((this.width == this.bitmap.getWidth()) && (this.height == this.bitmap.getHeight())) {
      canvas.drawBitmap(this.bitmap, this.left, this.top, paint);
    }
    else
    {
      Rect rect1 = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());

      RectF rect2 = new RectF(this.left, this.top, this.left + this.width, this.top + this.height);

      canvas.drawBitmap(this.bitmap, rect1, rect2, paint);
    }
  }
}
