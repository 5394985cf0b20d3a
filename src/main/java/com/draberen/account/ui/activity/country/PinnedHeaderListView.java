/*
 * List view that draws one extra header over its top rows, keeping the current section title
 * pinned while scrolling. The adapter must implement PinnedHeaderAdapter: for the first visible
 * position it reports whether the header is hidden, shown or being pushed up, and it fills the
 * header with content and alpha. The header is measured in onMeasure, placed in onLayout and
 * updatePinnedHeader, and drawn after the rows in dispatchDraw, without being added as a child.
 */
package com.draberen.account.ui.activity.country;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView{

    /**
     * States returned by getPinnedHeaderState; updatePinnedHeader also handles the value 3,
     * written PUSHED_UP + 1.
     */
    public interface PinnedHeaderAdapter {

        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        int getPinnedHeaderState(AbsListView lv, int pos);

        /**
         * Alpha is 255 when fully shown and 0 when hidden during a push.
         */
        void configurePinnedHeader(View header, int position, int alpha);
    }

    /**
     * Null until setPinnedHeaderView. While null, measuring, layout and updates skip all header
     * work.
     */
    private View headerView;
    /**
     * Set by updatePinnedHeader; dispatchDraw draws the header only while it is true.
     */
    private boolean headerVisible;
    /**
     * Measured size cached in onMeasure and used each time the header is laid out.
     */
    private int headerWidth;
    private int headerHeight;
    private PinnedHeaderAdapter adapter;

    public PinnedHeaderListView(Context context) {
        super(context);
    }
    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public PinnedHeaderListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The cast means an adapter that does not implement PinnedHeaderAdapter throws
        // ClassCastException here.
        this.adapter = (PinnedHeaderAdapter) adapter;
    }

    public void updatePinnedHeader(int firstVisibleItem) {
        if (headerView == null) {
            return;
        }

        // Each state sets headerVisible and, unless the header is gone, places it and sets its
        // alpha; y stays 0 and alpha 255 unless a push changes them.
        int pinnedHeaderState = adapter.getPinnedHeaderState(this, firstVisibleItem);
        View firstView = null;
        int y = 0;
        int alpha = 255;
        switch (pinnedHeaderState) {
            case PinnedHeaderAdapter.PINNED_HEADER_GONE: {
                headerVisible = false;
                break;
            }
            case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE: {
                adapter.configurePinnedHeader(headerView, firstVisibleItem, 255);
                // Moves the header only when it is not already at the top.
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            }
            // When the first row's bottom plus 3 px is above the header height, the header shifts
            // up by the difference; alpha is 0 while that bottom is below the header height. With
            // a 60 px header: bottom 40 gives y = 43 - 60 = -17 and alpha 0, bottom 58 gives y 0
            // and alpha 0, and bottom 60 gives y 0 and alpha 255.
            case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP: {
                firstView = getChildAt(0);
                int bottom = firstView.getBottom();
                int itemHeight = headerView.getHeight();
                if (bottom + 3 < itemHeight) {
                    y = ((bottom +3) - itemHeight);
                }

                if(bottom < itemHeight){
                	alpha = 0;
                }
                adapter.configurePinnedHeader(headerView, firstVisibleItem,alpha);
                if (headerView.getTop() != y) {
                    // Shifting top and bottom by the same y keeps the header's full height while
                    // it slides.
                    headerView.layout(0, y, headerWidth, headerHeight + y);
                }
                headerVisible = true;
                break;
            }
            // Same offset as state 2, but alpha is 0 while the first row's bottom is at or below
            // the header height and 255 once it rises above it. The header is filled for
            // getFirstVisiblePosition instead of the passed position.
            case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP +1 :{
            	firstView = getChildAt(0);
                int bottom = firstView.getBottom();
                int itemHeight = headerView.getHeight();
                if (bottom + 3 < itemHeight) {
                    y = ((bottom +3) - itemHeight);
                }
                if(bottom >= itemHeight){
                	alpha = 0;
                }
                adapter.configurePinnedHeader(headerView, getFirstVisiblePosition(),alpha);
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerWidth, headerHeight + y);
                }
                headerVisible = true;
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after super.dispatchDraw so the header sits on top of the rows.
        if (headerVisible && headerView != null) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            // Puts the header back at the top, then finds the row under the middle of the header's
            // bottom edge (for example (540, 60) for a 1080 by 60 header) and updates the header
            // for it.
            headerView.layout(0, 0, headerWidth, headerHeight);
            int firstVisibleItem = pointToPosition(headerView.getWidth()/2, headerView.getHeight());
            updatePinnedHeader(firstVisibleItem);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {

            // The header is measured against the list's own specs and its layout params, and the
            // result is kept for layout.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;
        // Disable vertical fading when the pinned header is present
        if (headerView != null) {
            setFadingEdgeLength(0);
        }
        // Asks for a new layout pass, so the new header is measured in onMeasure and placed in
        // onLayout.
        requestLayout();
    }
}
