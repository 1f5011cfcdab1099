/*
 * Shows elapsed time, and optionally a score, in a TextView of the activity layout instead of on
 * the canvas, so draw is empty. The set methods build the text, saveLastPosition copies it into
 * the label, and setPosition moves the container to the object's left/top.
 */
package jp.co.ixvomex.cardgames.cardgame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.util.MyHelpers;

public class Score extends UIObject
{
  private int seconds;
  /**
   * -1 means no score was set, so getScore falls back to seconds.
   */
  private int score = -1;
  TextView label;
  FrameLayout container;
  protected String text = "";
  public int textSize;

  public Score()
  {
    this.textSize = 24;

    float density = MyHelpers.getDensity();
    // Size is 64x15 density-independent units, e.g. 128x30 pixels at density 2.
    this.width = (64.0F * density);
    this.height = (15.0F * density);
  }

  public final void setTime(int lastPlaingTime) {
    this.seconds = lastPlaingTime;

    if (this.seconds == 0) {
      this.text = null;
      return;
    }

    // 3725 seconds gives hour 1, minutes (3725-3600)/60 = 2 and seconds 5, shown as 01:02:05; zero
    // seconds leaves text null.
    int hour = this.seconds / 60 / 60;

    this.text = String.format("%02d:%02d:%02d", new Object[] { Integer.valueOf(hour), Integer.valueOf((this.seconds - hour * 60 * 60) / 60), Integer.valueOf(this.seconds % 60) });
  }

  public final void setTimeAndScore(int lastPlaingTime, int lastScore)
  {
    this.score = lastScore;
    setTime(lastPlaingTime);

    // With time 65 and score 42 the text becomes 00:01:05 Score:0042; with time 0 it is just 0042.
    if (this.text != null) {
      this.text += String.format(" Score:%04d", new Object[] { Integer.valueOf(lastScore) });
    }
    else
      this.text = String.format("%04d", new Object[] { Integer.valueOf(lastScore) });
  }

   @Override
   public final void setPosition(float x, float y)
  {
    super.setPosition(x, y);

    // The layout change is posted, so it runs later on the handler's thread and reads left and top
    // as they are then; the container and label are looked up once and cached.
    MyHelpers.handler.post(new Runnable() {
      @Override
      public void run() {
        if (dirtyRect != null) {
          if (Score.this.container == null) {
            Score.this.container = ((FrameLayout)MyHelpers.activity.findViewById(R.id.score_container));
            Score.this.label = ((TextView)MyHelpers.activity.findViewById(R.id.time));
          }

        }

        
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = ((int)Score.this.left);
        params.topMargin = ((int)Score.this.top);
        Score.this.container.setLayoutParams(params);
        Score.this.container.setVisibility(View.VISIBLE);
      }
    });
  }

  @Override
  public final void draw(Canvas canvas, Paint paint) {
  }

  public final void saveLastPosition() {
    if (this.label != null) this.label.setText(this.text);
  }

  public final String getText() {
    return this.text;
  }
  public final int getScore() {
    return this.score >= 0 ? this.score : this.seconds;
  }
}
