/*
 * Draws a centered horizontal row of page dots, one bitmap per page, with the highlighted page
 * drawn using a second bitmap. Callers set the count and the highlighted index through setState or
 * update, and each of these triggers a redraw.
 */
package bbs.sharehelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.res2.Drawable2;

public class IndicatorView extends View {
  private int count = 0;
  private int highlightIndex = 0;
  private Bitmap highlightBitmap;
  private Bitmap dotBitmap;
  private int dotWidth;

  public IndicatorView(Context context) {
    this(context, null);
  }

  public IndicatorView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public IndicatorView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    highlightBitmap = BitmapFactory.decodeResource(getResources(), Drawable2.indicator_highlight);
    dotBitmap = BitmapFactory.decodeResource(getResources(), Drawable2.indicator);
    // The highlight bitmap's width is used both as the step between dots and as the dot height for
    // vertical centering.
    dotWidth = highlightBitmap.getWidth();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (count < 0) {
      return;
    }
    if (count > 25) {
      // 最多25个点
      count = 25;
    }
    if (highlightIndex < 0) {
      highlightIndex = 0;
    }
    // With count 0 this leaves highlightIndex at -1, but the next check returns before anything is
    // drawn.
    if (highlightIndex >= count) {
      highlightIndex = count - 1;
    }
    if (count <= 1) {
      return;
    }

    // Example: 4 dots of width 10 in a 100-pixel-wide view give a row 40 wide starting at x = 30.
    int width = dotWidth * count;
    int x = (getWidth() - width) / 2;
    int y = (getHeight() - dotWidth) / 2;

    Bitmap drawingBm;
    for (int i = 0; i < count; i++) {
      drawingBm = (i == highlightIndex) ? highlightBitmap : dotBitmap;
      canvas.drawBitmap(drawingBm, x, y, null);
      x += dotWidth;
    }
  }

  public void setState(int count) {
    this.count = count;
    invalidate();
  }

  public void update(int count, int highIndex) {
    this.count = count;
    highlightIndex = highIndex;
    invalidate();
  }
}
