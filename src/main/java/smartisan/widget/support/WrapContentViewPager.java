/*
 * A ViewPager whose height shrinks to fit its first child when the parent only caps the height.
 */
package smartisan.widget.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import android.support.v4.view.ViewPager;

/**
 * View pager that will wrap to the height of the child view
 */
public class WrapContentViewPager extends ViewPager {

    public WrapContentViewPager(Context context) {
        super(context);
    }

	public WrapContentViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only an AT_MOST height triggers the second pass; under EXACTLY or UNSPECIFIED the first
        // measurement stands.
        boolean heightAtMost = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST;
        if (heightAtMost) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            int widthMode = MeasureSpec.EXACTLY;
            int heightMode = MeasureSpec.AT_MOST;

            int width2 = MeasureSpec.makeMeasureSpec(width, widthMode);
            int height2 = height;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                // The child gets the pager's width exactly and its first-pass height as a cap. For
                // example, if the first pass gives 1000 px and the child needs 300 px, the pager
                // becomes 300 px tall.
                child.measure(width2, MeasureSpec.makeMeasureSpec(height, heightMode));
                height2 = child.getMeasuredHeight();
            }
            super.onMeasure(width2, MeasureSpec.makeMeasureSpec(height2, MeasureSpec.EXACTLY));
        }
    }
}
