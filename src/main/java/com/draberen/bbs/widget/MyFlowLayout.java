/*
 * Places children left to right and wraps to a new row when the next child would pass the content
 * width. onMeasure measures every visible child and finds one row step: the tallest child plus its
 * vertical spacing. It stores that step in the lineHeight field, and onLayout reuses it, so
 * onLayout depends on onMeasure having run first. onLayout also records the index of the child
 * that ends each row, and callers read that list through getEachLineLastChildPoi.
 */
package com.draberen.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MyFlowLayout extends ViewGroup {
    /**
     * Row step in pixels. onMeasure writes it and onLayout reads it, and every row uses the same
     * value.
     */
    private int lineHeight;
    /**
     * Indexes of the last child on each row, rebuilt on every layout pass. The getter returns this
     * same list object, so a caller holding it sees later rebuilds.
     */
    private List<Integer> eachLineLastChildPositions = new ArrayList<>();

    public MyFlowLayout(Context context) {
        super(context);
    }

    public MyFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Only FlowLayoutParams pass this check, so the framework converts any other params
        // through generateLayoutParams before the casts in onMeasure and onLayout can run.
        return p instanceof FlowLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Every generator gives a spacing of 1 pixel each way. The width and height in the new
        // params are 0, and this layout's measuring does not read them.
        return new FlowLayoutParams(1, 1);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // XML attributes are ignored here; the same fixed spacing is applied.
        return new FlowLayoutParams(1, 1);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new FlowLayoutParams(1, 1);
    }

    public List<Integer> getEachLineLastChildPoi() {
        return eachLineLastChildPositions;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // Row width inside the left and right padding.
        int specWidth = r - l - getPaddingLeft() - getPaddingRight();
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();

        // Cleared on each pass because onLayout can run many times; without it the list would keep
        // growing.
        eachLineLastChildPositions.clear();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // GONE children take no space, are never placed and add no spacing.
            if (child.getVisibility() == GONE) {
                continue;
            }

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();

            // Wrap test. With specWidth 300, childLeft 250 and childWidth 80, the sum is 330,
            // which is more than 300, so the child starts a new row at paddingLeft, one lineHeight
            // lower.
            if (childLeft + childWidth > specWidth) {
                childLeft = getPaddingLeft();
                childTop += lineHeight;
                // The previous index is recorded as the end of the row that just closed.
                eachLineLastChildPositions.add(i - 1);
            }

            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);

            // Spacing is added after each child, so it sits between neighbours and also follows
            // the last child on a row.
            childLeft += childWidth + params.horizontalSpacing;
        }

        if (childCount > 0) {
            // The last row is closed with the highest child index.
            eachLineLastChildPositions.add(childCount - 1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content size inside the padding; each child's width limit below is this content width.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        int childCount = getChildCount();
        int specWidth = width;

        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();

        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specHeight = height;
        // Children are limited to the parent's height only when the height mode is AT_MOST. For
        // EXACTLY and UNSPECIFIED they are measured with no height limit.
        int specChildHeight = specMode == MeasureSpec.AT_MOST ?
                MeasureSpec.makeMeasureSpec(specHeight, MeasureSpec.AT_MOST) : MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);

        int lineHeight = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();

            int childSpecWidth = MeasureSpec.makeMeasureSpec(specWidth, MeasureSpec.AT_MOST);
            child.measure(childSpecWidth, specChildHeight);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // This is a running maximum over all children, not a per-row value. Children 40 and 60
            // tall with vertical spacing 1 give a step of 61 for every row.
            lineHeight = Math.max(lineHeight, childHeight + params.verticalSpacing);

            // Uses the same wrap rule as onLayout, so the measured height matches the rows that
            // are actually laid out.
            if (childLeft + childWidth > specWidth) {
                childLeft = getPaddingLeft();
                childTop += lineHeight;
            }

            childLeft += childWidth + params.horizontalSpacing;
        }

        this.lineHeight = lineHeight;

        // UNSPECIFIED gives the last row's top plus one step, AT_MOST caps that sum at the limit,
        // and EXACTLY keeps the content height found above. Example: paddingTop 10 and two rows of
        // step 61 give childTop 71 and a height of 132.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = childTop + lineHeight;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            int heightResult = childTop + lineHeight;
            if (heightResult < height) {
                height = heightResult;
            }
        }

        // The width always takes the full given size.
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(), height);
    }

    public static class FlowLayoutParams extends LayoutParams {
        public final int horizontalSpacing;
        public final int verticalSpacing;

        public FlowLayoutParams(int horizontalSpacing, int verticalSpacing) {
            super(0, 0);
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }
    }
}
