/*
 * Both spacings start at 1 and are kept in pixels. The setters convert dp by rounding to the
 * nearest pixel, e.g. 3 dp at density 2.75 gives 8.25 + 0.5 = 8.75, cut to 8. Each default params
 * object copies the values current when it is made, so children added before a setter call keep
 * the old spacing.
 */
package com.draberen.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * MyFlowLayout with one spacing, in dp, for every child added without layout params.
 */
public class FlowLayout extends MyFlowLayout {
    private int horizontalSpacing = 1;
    private int verticalSpacing = 1;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalSpacing(float dp) {
        horizontalSpacing = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setVerticalSpacing(float dp) {
        verticalSpacing = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new FlowLayoutParams(horizontalSpacing, verticalSpacing);
    }
}
