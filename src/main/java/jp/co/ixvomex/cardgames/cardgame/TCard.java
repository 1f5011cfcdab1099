/*
 * Represents a playing card on screen: it picks an asset image from suit and rank, keeps decoded
 * bitmaps in one static cache shared by all cards, and draws itself rotated about its centre.
 * Face-up cards draw their full image scaled to the static card width, while face-down or pending
 * cards draw the shared mini back image. A SELECTED or DISABLED status adds an overlay on top of
 * the card. Changing the card width recycles and empties the cache, so images are decoded again at
 * the new size. Flips and moves call CardGame.recordUndo before the state changes.
 */
package jp.co.ixvomex.cardgames.cardgame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.common.GameOptions;
import jp.co.ixvomex.cardgames.games.CardGame;

public class TCard extends UIObject implements Cloneable, Serializable {
	/**
	 * Width in pixels shared by every card, with height derived as 3/2 of it (100 gives 150);
	 * while it is 0, scaled images are never loaded.
	 */
	private static int cardWidth = 0;
	public static int maxWidth;
	public static int spacing = 2;
	public static boolean selectionEnabled = true; 
	
	public enum STATUS {NORMAL,SELECTED,SELECTABLE,DISABLED,DONE};
	public STATUS status = STATUS.NORMAL; 

	//キャッシュは保存されない。一時的なもの
    private transient static volatile HashMap bitmapCache = new HashMap();
	
	/**
	 * Indexed by suit 0 to 3 to build file names, so suit 1 with rank 12 gives
	 * "<prefix>/crd_h_12.png".
	 */
	static final char[] suitChars = {'s','h','c','d'};

	// 0:spade, 1:heart, 2:club, 3:diamond, 4:joker, -2/-3:empty
	public int suit;
	public int rank;
	
	public boolean highlighted;
	private float rotation;
	public int index;
	public int spaceIndex;
	private int originX;
	private int originY;

	public boolean flashing;
	
	public TCard(int r, int s) {
		super();
		suit = s;
		rank = r;
		dirtyRect.getContext();
		saveLastPosition();
	}	
	
	@Override
	public Object clone() {
		return cloneCard();
	}
	
	private TCard cloneCard() {
		TCard obj = null;
		try {
			obj = (TCard)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return obj;
	}

	transient String imagePath;
	
	protected boolean pending;
	public boolean faceUp;
	/**
	 * A rank of 0 or less, or suit 4, selects a special image. Jokers return early, while slots -2
	 * and -3 and any other non-positive rank force faceUp to true; a non-positive rank with any
	 * other suit returns null.
	 */
	private String buildImagePath() {
		String path = null;
		String prefix = GameOptions.getInstance().getDefaultGameId();
		if((rank <= 0) || (suit == 4)) {
			switch(suit) {
			case 4:
				// the joker leaves the face state untouched
				return prefix + "/crd_joker.png";
			case -2:
				path = prefix + "/crd_space_1.png";
				break;
			case -3:
				path = prefix + "/crd_space_2.png";
				break;
			default:
				break;
			}
			faceUp = true;
		} else {
			path = String.format("%s/crd_%c_%d.png", prefix, suitChars[suit], rank);
		}
		return path;
	}
	
	public boolean isFaceUp() {
		return faceUp;
	}
	
	public boolean isFaceDown() {
		return !faceUp;
	}
	
	/**
	 * Resets width and height from cardWidth and warms the cache: the space image is loaded when
	 * spaceIndex is above 0, and the mini back image is loaded last; the local imagePath shadows
	 * the field.
	 */
	public final void saveLastPosition() {
		width = cardWidth;
		height = (float)width * 3.0f / 2.0f;
		String imagePath = buildImagePath();
		if(imagePath != null) {
			loadMiniBitmap();
		}
		if(spaceIndex > 0) {
			spaceIndex = spaceIndex;
			if(dirtyRect != null) {
				String imgPath = String.format("%s/crd_space_3_%d.png", GameOptions.getInstance().getDefaultGameId(), spaceIndex);
				loadCachedBitmap(dirtyRect.getContext(), imgPath);
			}
		}
		loadMiniBitmap();
	}

	/**
	 * Always resolves the same mini image, stores its path in the imagePath field, and decodes it
	 * unscaled; cached entries that have been recycled are decoded again.
	 */
	private Bitmap loadMiniBitmap() {
		String imgPath = String.format("%s/card_mini_%d.png", GameOptions.getInstance().getDefaultGameId(),1);
		if(imagePath == null || !imgPath.equals(imagePath)) {
			imagePath = imgPath;
		}
		Context context = dirtyRect.getContext();
		Bitmap bmpCardMini = (Bitmap) bitmapCache.get(imgPath);
		if(bmpCardMini == null || bmpCardMini.isRecycled()) {
			bmpCardMini = decodeAsset(context, imgPath);
			if(bmpCardMini != null) {
				bitmapCache.put(imgPath, bmpCardMini);
			}
		}
		return bmpCardMini;
	}
	
	/**
	 * Records the path in bitmapPath first; a failed decode is not cached, so the next call tries
	 * again.
	 */
	private Bitmap loadCachedBitmap(Context context, String imgPath) {
		bitmapPath = imgPath;
		Bitmap bmpCache = (Bitmap) bitmapCache.get(imgPath);
		if(bmpCache == null || bmpCache.isRecycled()) {
			bmpCache = loadScaledAsset(context, imgPath);
			if(bmpCache != null) {
				bitmapCache.put(imgPath, bmpCache);
			}
		}
		return bmpCache;
	}
	
	transient String bitmapPath = "";

	/**
	 * Cached bitmaps were scaled to the old width, so a new width empties the cache; setting the
	 * same value keeps it.
	 */
	public static void setCardWidth(int n) {
		if(cardWidth != n) {
			cardWidth = n;
			clearBitmapCache();
		}	
	}

	/**
	 * Every cached bitmap is recycled, so references held elsewhere become unusable; draw checks
	 * isRecycled for this reason.
	 */
	public static void clearBitmapCache() {
		for(Iterator ite = bitmapCache.values().iterator(); ite.hasNext();) {
			Bitmap b = (Bitmap)ite.next();
			b.recycle();
		}
		bitmapCache.clear();
		System.gc();
	}
	
	public static int getCardWidth() {
		return cardWidth;
	}

	public static int getCardHeight() {
		return (int)((float)cardWidth * 3.0f / 2.0f);
	}

	/**
	 * Returns null for a null or empty path or on an IOException; RGB_565 stores 2 bytes per pixel
	 * and has no alpha.
	 */
	private static Bitmap decodeAsset(Context context, String imgPath) {
		Bitmap bmpRet = null;
		if(imgPath != null && !imgPath.equals("")) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			InputStream is = null;
			try {
				is = context.getResources().getAssets().open(imgPath);
				bmpRet = BitmapFactory.decodeStream(is, null, options);
			} catch (IOException e) {
				String.format("load NG%s", imgPath);
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return bmpRet;
	}
	/**
	 * Scales to the card width: an asset 200 px wide with width 100 gives scale 0.5, turning
	 * 200x300 into 100x150. The unscaled source is recycled when createBitmap returns a new
	 * bitmap.
	 */
	private Bitmap loadScaledAsset(Context context, String imgPath) {
		Bitmap bmpRet = null;
		if(width != 0.0f && imgPath != null && !imgPath.equals("")) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			InputStream is = null;
			try {
				is = context.getResources().getAssets().open(imgPath);
				bmpRet = BitmapFactory.decodeStream(is, null, options);
				// The early return still runs the finally block, so the stream is closed.
				if(width == bmpRet.getWidth()) {
					return bmpRet;
				}
				// scale the bitmap to the current card width
				float scale = (float)width / (float)bmpRet.getWidth();
				Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);
				Bitmap b = Bitmap.createBitmap(bmpRet, 0, 0, bmpRet.getWidth(), bmpRet.getHeight(), matrix, true);
				if(b != bmpRet) {
					bmpRet.recycle();
					bmpRet = b;
				}
			} catch (IOException e) {
				String.format("load NG%s", imgPath);
				e.printStackTrace();
				bmpRet = null;
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return bmpRet;
	}
	
	public final void setRotation(float val) {
		rotation = val;
	}

	@Override
	public final void draw(Canvas g, Paint p) {
		if (hidden || dirtyRect == null) {
			return;
		}
		// The image path is resolved lazily the first time the card is drawn.
		if (bitmapPath == null || bitmapPath.length()==0) {
			bitmapPath = buildImagePath();
		}
		Bitmap b; 
		// A pending card draws its back even when faceUp is true.
		boolean f = (pending || !faceUp);
		if(!f) {
			b = loadCachedBitmap(dirtyRect.getContext(), bitmapPath);
		} else {
			b = loadMiniBitmap();
		}
		
		if (b != null && !b.isRecycled()) {
			//回転つき
			Matrix matrix = new Matrix();
			// Moves the card centre to the origin, rotates, then moves it back; with cardWidth 100
			// the card turns about (left+50, top+75).
			matrix.preTranslate(-(cardWidth / 2), -(getCardHeight() / 2));
			matrix.postRotate(rotation);
			matrix.postTranslate(left + cardWidth/2, top + getCardHeight()/2);
			g.drawBitmap(b, matrix, p);
			// Overlays are drawn without rotation at left, top and sized to the card.
			switch(status) {
			case SELECTED:
				UIObject imgObj = new ImageObject(R.drawable.card_selected);
				imgObj.width = cardWidth;
				imgObj.height = getCardHeight();
				imgObj.setPosition(left, top);
				imgObj.draw(g, p);
				break;
			case DISABLED:
				imgObj = new ImageObject(R.drawable.card_notmovable);
				imgObj.width = cardWidth;
				imgObj.height = getCardHeight();
				imgObj.setPosition(left, top);
				imgObj.draw(g, p);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * A card that is already face up only clears pending and redraws; undo code 1 is recorded only
	 * for a real flip.
	 */
	public final void flipUp() {
		if(faceUp) {
			if(pending) {
				pending = false;
				if(dirtyRect != null) {
					dirtyRect.requestRedraw();
				}
			}
			return;
		}
		CardGame.recordUndo(this, 1);
		faceUp = true;
		if(dirtyRect != null) {
			dirtyRect.requestRedraw();
		}
	}
	
	/**
	 * Undo code 2 is recorded only when the card was face up, but a redraw is always requested.
	 */
	public final void flipDown() {
		if(faceUp) {
			CardGame.recordUndo(this, 2);
			faceUp = false;
		}
		if(dirtyRect != null) {
			dirtyRect.requestRedraw();
		}
	}
	
	@Override
	public final void setPosition(float x, float y) {
		// Every move is recorded with undo code 3 before the position changes.
		CardGame.recordUndo(this, 3);
		super.setPosition(x, y);
	}
	
	public final int getOriginX() {
		return originX;
	}
	public final int getOriginY() {
		return originY;
	}

	public final void setHighlighted(boolean b) {
		if(!selectionEnabled) {
			return;
		}
		if(highlighted != b) {
			highlighted = b;
		}
	}
	
	@Override
	public final Rect getBounds() {
		if(highlighted) {
			int left = (int)(this.left - ((float)maxWidth - (float)this.width) / 2.0f);
			int top = (int)(this.top - (int)((float)maxWidth * 1.5f - (float)this.height)); 
			Rect r = new Rect(left, top, left + (int)(maxWidth) + 2, (int)(top + maxWidth * 1.5f + 3));
			return r;
		} else {
			return super.getBounds();
		}
	}
	
	@Override
	public final void unionBounds(Rect rc) {
		Rect rcSrc = getBounds();
		rc.left = Math.min(rc.left, rcSrc.left);
		rc.top = Math.min(rc.top, rcSrc.top);
		rc.right = Math.max(rc.right, rcSrc.right);
		rc.bottom = Math.max(rc.bottom, rcSrc.bottom);
	}
}
