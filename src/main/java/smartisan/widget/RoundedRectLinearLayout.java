/*
 * Clips a LinearLayout's children to a rounded rectangle whose corner radius comes from the
 * cornerRadius XML attribute. onSizeChanged rebuilds the clip path at the new size, and
 * dispatchDraw applies it around child drawing. With a zero radius or no attributes, children draw
 * unclipped.
 */
package smartisan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundedRectLinearLayout extends LinearLayout {
    private Path clipPath;
    private float cornerRadius;

    public RoundedRectLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundedRectLinearLayout, 0, 0);
            // Reads the dimension in whole pixels with a default of 0, and a value of 0 disables
            // clipping.
            this.cornerRadius = (float) a.getDimensionPixelSize(R.styleable.RoundedRectLinearLayout_cornerRadius, 0);
            a.recycle();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Saving before the clip and restoring afterwards keeps the clip from affecting anything
        // drawn after the children.
        int save = canvas.save();
        // Uses the same radius check as onSizeChanged, which is where clipPath is built.
        if (this.cornerRadius > 0.0f) {
            canvas.clipPath(this.clipPath);
        }
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.cornerRadius > 0.0f) {
            // Builds a new path covering the whole view; for example, a 200x100 view with radius
            // 16 gets 16px rounded corners.
            this.clipPath = new Path();
            this.clipPath.addRoundRect(new RectF(0.0f, 0.0f, (float) w, (float) h), this.cornerRadius, this.cornerRadius, Path.Direction.CW);
        }
    }

    public RoundedRectLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }
}
