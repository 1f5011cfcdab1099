/*
 * Draws a card game surface in layers: a background scaled to cover the surface and centred, then
 * the scene's cards, back cards and menu objects, then an optional overlay image. Two animations
 * run on the calling thread and sleep between frames: animateCards bounces movingObjects
 * vertically, and animateImage slides an overlay placed by showImage through the view. Each
 * animation step sets dirtyRect before painter.drawFrame, and drawCards consumes it to limit what
 * is redrawn. Drawing takes the scene lock.
 */
package jp.co.ixvomex.cardgames.cardgame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import jp.co.ixvomex.cardgames.util.MyHelpers;

public class CardGameView extends UIBaseView
{
  /**
   * Objects moved together by animateCards; once releaseLists nulls it, each remaining pass of
   * that animation breaks out of its frame loop.
   */
  ArrayList movingObjects;
  UIObject overlayImage;
  UIObject cardObject;
  Bitmap background;
  float offsetX;
  float offsetY;

  public CardGameView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  public final void reset()
  {
	releaseBitmap();
	System.gc();
	loadBackground(2130837526);
	super.reset();
  }
  
  public final void loadBackground(int resourceId)
  {
    BitmapFactory.Options opt = new BitmapFactory.Options();
    opt.inPreferredConfig = Bitmap.Config.RGB_565;
    background = BitmapFactory.decodeResource(getResources(), resourceId, opt);
    String.format("sizesize %d %d %d %d", (int)surfaceWidth, (int)surfaceHeight, background.getWidth(), background.getHeight());

    if (background.getWidth() > 0)
    {
      float sx = surfaceWidth / background.getWidth();
      float sy = surfaceHeight / background.getHeight();
      Matrix matrix = new Matrix();
      // Taking the larger factor makes the image cover the whole surface and crop the overflow:
      // for a 480x800 surface and a 320x480 image, sx=1.5 and sy≈1.67, so it scales to about
      // 533x800 and offsetX is about -26.5, centring it.
      float magnification = Math.max(sx, sy);
      matrix.postScale(magnification, magnification);
      Bitmap tmpBackground = Bitmap.createBitmap(background, 0, 0, background.getWidth(), background.getHeight(), matrix, true);
      this.offsetX = ((surfaceWidth - tmpBackground.getWidth()) / 2.0F);
      this.offsetY = ((surfaceHeight - tmpBackground.getHeight()) / 2.0F);
      // createBitmap can return the source itself when no scaling is needed, so the source is
      // recycled only when a new copy was made.
      if (tmpBackground != background) {
        background.recycle();
      }
      background = tmpBackground;
    }
  }

  @Override
  protected final void drawBackground(Canvas canvas, Paint paint)
  {
    canvas.drawColor(-16777216);

    if (background != null)
      canvas.drawBitmap(background, this.offsetX, this.offsetY, paint);
  }
  
  @Override
  protected final void drawCards(Canvas canvas, Paint paint)
  {
    if (scene == null) {
      return;
    }
    if ((canvas == null) || (paint == null)) {
      return;
    }
    synchronized (scene) {
      // The dirty rect is read once and cleared, so this frame redraws only items touching it and
      // the next frame redraws everything unless it is set again; null means draw all.
      Rect rect = dirtyRect;
      dirtyRect = null;
      try
      {
        ArrayList list = scene.cards;
        if (list != null) {
          int l1 = list.size();
          for (int i1 = 0; i1 < l1; i1++) {
            TCard card = (TCard)list.get(i1);
            if ((rect == null) || (card.intersects(rect)))
            {
              card.draw(canvas, paint);
            }
          }
        }

        list = scene.backCards;
        if (list != null) {
          int l1 = list.size();
          for (int i1 = 0; i1 < l1; i1++) {
            TCard card = (TCard)list.get(i1);
            if ((this.dirtyRect == null) || (card.intersects(this.dirtyRect)))
            {
              card.draw(canvas, paint);
            }
          }
        }
        List menuObjects = scene.objects;
        if (menuObjects != null) {
          int l1 = menuObjects.size();
          for (int i1 = 0; i1 < l1; i1++) {
            UIObject mobj = (UIObject)menuObjects.get(i1);
            if ((rect == null) || (mobj.intersects(rect)))
            {
              mobj.draw(canvas, paint);
            }
          }
        }
      }
      catch (IndexOutOfBoundsException ex)
      {
        // A list that shrinks after its size was read throws here; the frame then ends with the
        // remaining items undrawn instead of crashing.
        ex.printStackTrace();
      }
    }
  }
  
  @Override
  protected final void drawOverlay(Canvas canvas, Paint paint)
  {
    if ((this.overlayImage != null) && (scene != null)) {
      synchronized (scene) {
        this.overlayImage.draw(canvas, paint);
      }
    }
  }
  
  @Override
  protected final void animateCards(AnimeItem item)
  {
	if(destroyed)
	{
		return;
	}
    this.animating = true;
    try
    {
      this.dirtyRect = null;
      painter.drawFrame();

      // each pass derives its step from the distance travelled in the previous pass
      float dyAbs = getHeight();
      this.dirtyRect = MyHelpers.unionRect(this.dirtyRect, getBounds(movingObjects));

      // With view height H: pass 0 moves down H in 11 steps of H/11; pass 1 moves up by steps
      // starting at H/6 and halving, about H/3 in all; passes 2 and 3 repeat this from H/3, down
      // H/3 and up about H/9; pass 4 drops H/9. The net travel is H, so the objects end one view
      // height lower.
      for (int upAndDown = 0; upAndDown < 5; upAndDown++) {
    	if(destroyed)
		{
			return;
		}
        float dy = dyAbs / 11.0F;
        float decAccel = 0.0F;

        if (upAndDown % 2 == 1) {
          dy = -(dyAbs / 6.0F);
          decAccel = 2.0F;
        }

        dyAbs = 0.0F;
        int loop = 11;
        long s1, allwait = 0;
        s1 = System.currentTimeMillis();

        for (int i = 0; i < loop; i++) {
        	if(destroyed)
			{
				return;
			}

          if (i > 0) {
            // Frame i is due i/55 s after the pass began, about 18 ms apart; sleeping only for
            // what remains means slow drawing is not delayed further, and 11 frames take at least
            // about 182 ms.
            long wait1 = (long)(i * (1 / 55.0F) * 1000.0F - (System.currentTimeMillis() - s1));

            if (wait1 > 0L) {
              allwait += wait1;
              try {
                Thread.sleep(wait1);
              } catch (InterruptedException ex) {
                ex.printStackTrace();
              }
            }
          }
          if (movingObjects == null) {
            break;
          }

          if (painter == null) {
            break;
          }

          for (UIObject obj : (ArrayList<UIObject>) movingObjects) {
        	  if(destroyed)
        	  {
        		  return;
        	  }
        	  obj.moveBy(0.0F, dy);
          }
          dyAbs += Math.abs(dy);

          Rect tmpDirtyRect = getBounds(movingObjects);
          // Redrawing the union of old and new bounds erases the previous position; the new bounds
          // then serve as the old ones for the next step.
          this.dirtyRect = MyHelpers.unionRect(this.dirtyRect, tmpDirtyRect);
          painter.drawFrame();
          this.dirtyRect = tmpDirtyRect;
          
          if(decAccel > 0.0F)
          {
            dy = dy / decAccel;
          }
        }
        String.format("animetime=%dms allwait=%d", System.currentTimeMillis() - s1, allwait);
      }

      this.dirtyRect = null;

      if (painter == null) {
        return;
      }
      // Reached only when all passes finish; an early return on destroyed skips completion, though
      // the finally block still clears animating and status.
      completeAnime(item);
    }
    finally
    {
      this.animating = false;
      this.status = 0;
    }
  }

   public final void releaseLists()
  {
    if (scene == null) {
      return;
    }
    synchronized (scene) {
      if (this.cardObject != null) {
        this.cardObject = null;
      }
      if (this.movingObjects != null) {
        ArrayList tmpList = this.movingObjects;
        this.movingObjects = null;
        for (Object obj : tmpList) {
        }
      }
    }
  }
  
  public final void showImage(int resourceId, Runnable callback)
  {
    // With useFastPath set the callback runs at once and nothing is shown, except for one resource
    // id that is always animated.
    if ((useFastPath) && (resourceId != 2130837783)) {
      callback.run();
    } else {
      this.overlayImage = new ImageObject(resourceId);
      // Height is scaled before width is replaced, keeping the aspect ratio: a 320x200 image on a
      // 640-wide view becomes 640x400. It is then centred horizontally and placed one view height
      // above the vertical centre.
      this.overlayImage.height *= getWidth() / this.overlayImage.width;
      this.overlayImage.width = getWidth();
      this.overlayImage.setPosition((getWidth() - this.overlayImage.width) / 2.0F, (getHeight() - this.overlayImage.height) / 2.0F - getHeight());
      AnimeItem item = new AnimeItem(this);
      item.animType = 8;
      item.endActions.add(callback);
      animeItems.add(item);
      setState(8);
    }
  }

   @Override
   public final void animateImage(AnimeItem item)
  {
	  if(destroyed)
	  {
		  return;
	  }
    this.animating = true;

    try {
    	this.dirtyRect = null;
    	painter.drawFrame();

    	// each pass derives its step from the distance travelled in the previous pass
    	float dyAbs = getHeight();
    	if (this.overlayImage != null)
    		this.dirtyRect = MyHelpers.unionRect(this.dirtyRect, this.overlayImage.getBounds());

    	// Three passes of 8 frames 37.5 ms apart, with view height H: pass 0 slides the image down
    	// H to the centre in steps of H/8; pass 1 only redraws, holding it for about as long; pass
    	// 2 starts at H/8 and divides by 0.9 each step, speeding up to move about 1.5H further
    	// down.
    	for (int upAndDown = 0; upAndDown < 3; upAndDown++) {
    		if(destroyed)
    		{
    			return;
    		}
    		if(cancelled)
    		{
    			break;
    		}
    		float dy = dyAbs / 8.0F;
    		float decAccel = 0.0F;

    		if (upAndDown == 2) {
    			decAccel = 0.9F;
    		}

    		dyAbs = 0.0F;
    		int loop = 8;
    		long s1, allwait = 0;
    		s1 = System.currentTimeMillis();

    		for (int i = 0; i < loop; i++) { 
    			if(destroyed)
    			{
    				return;
    			}

    			if (i > 0) {
    				long wait1 = (long)(i * (6 / 160.0F) * 1000.0F - (System.currentTimeMillis() - s1));

    				if (wait1 > 0L) {
    					allwait += wait1;
    					try {
    						Thread.sleep(wait1);
    					} catch (InterruptedException ex) {
    						ex.printStackTrace();
    					}
    				}
    			}

    			if ((upAndDown % 2 == 0) && (this.overlayImage != null)) {
    				this.overlayImage.moveBy(0.0F, dy);
    			}

    			dyAbs += Math.abs(dy);
    			Rect tmpDirtyRect = null;
    			if (this.overlayImage != null)
    				tmpDirtyRect = this.overlayImage.getBounds();
    			if ((this.dirtyRect != null) && (tmpDirtyRect != null)) {
    				this.dirtyRect = MyHelpers.unionRect(this.dirtyRect, tmpDirtyRect);
    			}
    			painter.drawFrame();

    			if(decAccel > 0.0F)
    			{
    				dy = dy / decAccel;
    			}
    			if (tmpDirtyRect != null)
    				this.dirtyRect = tmpDirtyRect;
    		}
    		String.format("animetime=%dms allwait=%d" , System.currentTimeMillis() - s1, allwait);
    	}

    	this.dirtyRect = null;
    	return;		
    }finally
    {
      this.dirtyRect = null;
      this.animating = false;
      this.status = 0;
      this.overlayImage = null;
      // Because completion sits in the finally block, it also runs after an early return on
      // destroyed or a break on cancelled, unless painter is null; the overlay is cleared before
      // it.
      if (painter == null)
        return;
      completeAnime(item);
    }
  }

  @Override
  protected final void releaseBitmap()
  {
	 // Checking isRecycled keeps the bitmap from being recycled twice; the base releaseBitmap runs
	 // in every case.
	 if(background != null && !background.isRecycled()){
		 background.recycle();
		 background = null;
	 }
	 super.releaseBitmap();
  }
}
