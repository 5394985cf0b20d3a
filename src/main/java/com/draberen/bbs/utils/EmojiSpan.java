/*
 * An ImageSpan that draws its drawable as a square whose side is the paint's font line spacing, so
 * the icon scales with the text size. The sized drawable is cached through a weak reference and
 * rebuilt from getDrawable once it has been collected. If the spanned range starts with "…" or
 * "‥", those characters are drawn as plain text instead of the image.
 */
package com.draberen.bbs.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class EmojiSpan extends ImageSpan {
    private WeakReference<Drawable> drawableRef;
    private static final  char[] ellipsisChars = { '…' };
    private static final  char[] twoDotChars = { '‥' };
    public EmojiSpan(Drawable d) {
        super(d);
    }

    public EmojiSpan(Context context, int resourcesId) {
        super(context, resourcesId);
    }

    private Drawable loadDrawable(Paint paint) {
        Drawable d = null;
        if (drawableRef != null)
            d = drawableRef.get();

        if (d == null) {
            d = getDrawable();
            // getFontMetricsInt(null) returns the font's recommended line spacing; a value of 40
            // px gives 40×40 bounds. The size is fixed when the drawable is first loaded, so a
            // paint of another size reuses it until the reference is cleared.
            Rect bounds = new Rect(0, 0, paint.getFontMetricsInt(null), paint.getFontMetricsInt(null));
            d.setBounds(bounds);
            drawableRef = new WeakReference<Drawable>(d);
        }
        return d;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {

        String str = text.toString().substring(start, end);

        // ellipsis characters are drawn as text instead of the icon
        if (ellipsisChars[0] == str.charAt(0) || twoDotChars[0] == str.charAt(0)) {
            canvas.save();
            canvas.drawText(str, x, y, paint);
            canvas.restore();
        } else {
            Drawable b = loadDrawable(paint);

            canvas.save();

            Paint.FontMetricsInt fm = new Paint.FontMetricsInt();
            paint.getFontMetricsInt(fm);
            Rect bounds = b.getBounds();

            // Moves the origin from the baseline up by the ascent (a negative value), so the top
            // of the drawable lines up with the top of the text.
            canvas.translate(x, y + fm.ascent);
            b.draw(canvas);
            canvas.restore();
        }

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = loadDrawable(paint);
        Rect bounds = d.getBounds();

        // Copies the paint's own metrics so the span does not change the line height. The width
        // reported is the drawable's right edge, which is the square's side.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = new Paint.FontMetricsInt();
            paint.getFontMetricsInt(fmPaint);
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;
            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }
        return bounds.right;
    }
}
