/*
 * Clips child drawing to a rounded rectangle whose corner radius comes from the cornerRadius
 * attribute. onSizeChanged rebuilds the clip path, and dispatchDraw applies it. A radius of 0
 * turns clipping off.
 */
package mitara.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundedRectLinearLayout extends LinearLayout{

    /**
     * Only built when the radius is above 0, and dispatchDraw only reads it under the same
     * condition.
     */
    private Path mClip;
    private float mRadius;

    public RoundedRectLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public RoundedRectLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RoundedRectLinearLayout, 0, 0);
            // Defaults to 0, meaning no rounding, when the attribute is absent.
            mRadius = ta.getDimensionPixelSize(R.styleable.RoundedRectLinearLayout_cornerRadius, 0);
            ta.recycle();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mRadius > 0) {
            mClip = new Path();
            RectF rect = new RectF(0, 0, w, h);
            mClip.addRoundRect(rect, mRadius, mRadius, Path.Direction.CW);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Saving and then restoring to this count keeps the clip from affecting anything drawn
        // after the children.
        final int count = canvas.save();
        if(mRadius > 0) {
            canvas.clipPath(mClip);
        }
        // The clip covers only what dispatchDraw paints, so the layout's own background is not
        // rounded.
        super.dispatchDraw(canvas);
        canvas.restoreToCount(count);
    }
}
