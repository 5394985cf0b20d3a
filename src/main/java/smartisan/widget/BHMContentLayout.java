/*
 * Caps its measured height at a configurable maximum by shrinking the height spec before
 * LinearLayout measures. A maxHeight of 0, the default, means no cap.
 */
package smartisan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BHMContentLayout extends LinearLayout {

    private int maxHeight;

    /**
     * Read in onMeasure, so it takes effect on the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public BHMContentLayout(Context context) {
        this(context, null);
    }

    public BHMContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BHMContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Only the size is replaced and the mode kept: with maxHeight 400, an AT_MOST 600 spec
        // becomes AT_MOST 400, while a 300 spec passes through unchanged.
        if (size > this.maxHeight && this.maxHeight != 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(this.maxHeight, mode));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
