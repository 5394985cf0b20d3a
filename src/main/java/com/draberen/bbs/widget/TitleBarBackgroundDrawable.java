/*
 * Background drawable with two parts: a top band, from the bounds' top down to the title bar
 * height, shows a stretched bitmap, and everything below it is filled with a flat light grey. The
 * constructor reads the title bar height and picks the grey or the normal bitmap from a preference
 * flag. setBounds records the edges and recomputes the band rectangle that draw uses. Bounds must
 * be set before draw, because boundsRect starts out null.
 */
package com.draberen.bbs.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.draberen.bbs.BBSApplication;
import com.draberen.bbs.R;
import com.draberen.bbs.utils.AppPrefs;
import com.draberen.bbs.utils.BbsLog;

public class TitleBarBackgroundDrawable extends Drawable {
    private Paint paint = new Paint();
    private Bitmap background;
    private Rect sourceRect;
    private Rect boundsRect;

    private int left;
    private int top;
    private int right;
    private int bottom;

    /**
     * A dimension converted to pixels and truncated to int; draw and setBounds use it as an
     * absolute y coordinate, not as an offset from top.
     */
    private int titleBarHeight;

    public TitleBarBackgroundDrawable() {
        paint.setAntiAlias(true);

        titleBarHeight = (int) BBSApplication.getBbsContext().getResources().getDimension(R.dimen.titlebar_height);
        BbsLog.debugWithTag("MainActivityBackgroundDrawable", "title bar height: "
                + titleBarHeight);

        // The style preference is read only here, so a changed preference takes effect only on a
        // new instance.
        boolean mournStyleSwitch = AppPrefs.isMournStyleSwitch(BBSApplication.getBbsContext());
        if (mournStyleSwitch) {
            background = BitmapFactory.decodeResource(BBSApplication.getBbsContext().getResources(),
                    R.drawable.titlebar_bg_grey);
        } else {
        background = BitmapFactory.decodeResource(BBSApplication.getBbsContext().getResources(),
                R.drawable.titlebar_bg);
        }
        // The whole bitmap is the source, so draw scales all of it into the band.
        sourceRect = new Rect(0, 0, background.getWidth(), background.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(background, sourceRect, boundsRect, paint);

        // Drawing a bitmap uses only the paint's alpha, which this opaque grey keeps at full, so
        // setting the color here does not tint the band on later draws.
        paint.setColor(Color.parseColor("#e2e2e2"));
        // Fills from the title bar height to the bottom edge; e.g. bounds of 0,0,1080,1920 with a
        // 144 px bar give a bitmap band from 0 to 144 and grey from 144 to 1920.
        canvas.drawRect(left, titleBarHeight, right, bottom, paint);
    }

    /**
     * Alpha and color filter requests are ignored, so fades applied through this drawable have no
     * effect.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        BbsLog.debugWithTag("MainActivityBackgroundDrawable", "left: " + left + ", top: " + top
                + ", right: " + right + ", bottom: " + bottom);
        // The band's bottom is the title bar height, not top plus that height, so a nonzero top
        // leaves a shorter band.
        boundsRect = new Rect(this.left, this.top, this.right, titleBarHeight);
    }
}
