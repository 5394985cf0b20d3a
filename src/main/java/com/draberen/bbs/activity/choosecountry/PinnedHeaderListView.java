/*
 * A ListView that draws one extra header view pinned over its top rows, whose state and content
 * come from an adapter that must implement PinnedHeaderAdapter. The header is measured with the
 * list in onMeasure and placed in onLayout, and configureHeaderView then asks the adapter for a
 * state and moves or fades the header for it. dispatchDraw paints the header over the rows
 * whenever the last state made it visible. configureHeaderView is public, so it can also be called
 * outside layout.
 */
package com.draberen.bbs.activity.choosecountry;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The four state constants are the only values configureHeaderView acts on; any other value
     * leaves headerVisible unchanged.
     */
    public interface PinnedHeaderAdapter {

        static final int PINNED_HEADER_GONE = 0;
        static final int PINNED_HEADER_VISIBLE = 1;
        static final int PINNED_HEADER_PUSHED_UP = 2;
        static final int PINNED_HEADER_PULLED_DOWN = 3;

        /**
         * Computes the desired state of the pinned header for the given
         * position of the first visible list item.Allowed return
         * values are {@link #PINNED_HEADER_GONE},
         * {@link #PINNED_HEADER_VISIBLE},
         * {@link #PINNED_HEADER_PUSHED_UP} or
         * {@link #PINNED_HEADER_PULLED_DOWN}.
         */
        int getHeaderState(AbsListView view, int position);

        /**
         * Configures the pinned header view to match the first visible list item.
         */
        void configureHeader(View header, int position, int alpha);

    }

    private View pinnedHeaderView;
    private PinnedHeaderAdapter adapter;

    /**
     * The measured header size from onMeasure, used whenever the header is laid out.
     */
    private int headerWidth;
    private int headerHeight;
    /**
     * Set by configureHeaderView and read by dispatchDraw to decide whether to paint the header.
     */
    private boolean headerVisible;

    /**
     * Sets the pinned header view.
     */
    public void setPinnedHeaderView(View view) {
        pinnedHeaderView = view;
        // Disable the fading edge while a pinned header view is set.
        if (pinnedHeaderView != null) {
            setFadingEdgeLength(0);
        }
        // Asks for a new measure and layout pass, so the new header gets a size and a position.
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The cast fails for any non-null adapter that does not implement PinnedHeaderAdapter; a
        // null adapter passes.
        this.adapter = (PinnedHeaderAdapter)adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (pinnedHeaderView != null) {
            measureChild(pinnedHeaderView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = pinnedHeaderView.getMeasuredWidth();
            headerHeight = pinnedHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pinnedHeaderView != null) {
            pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
            // The list position under the horizontal middle of the header's bottom edge; it can be
            // INVALID_POSITION when no row is there.
            int firstSectionPosition = pointToPosition(pinnedHeaderView.getWidth() / 2, pinnedHeaderView.getHeight());
            configureHeaderView(firstSectionPosition);
        }
    }

    public void configureHeaderView(int position) {
        if (pinnedHeaderView == null) {
            return;
        }
        int state = adapter.getHeaderState(this, position);
        switch (state) {
            case PinnedHeaderAdapter.PINNED_HEADER_GONE: {
                headerVisible = false;
                break;
            }
            case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE: {
                adapter.configureHeader(pinnedHeaderView, position, 255);
                if (pinnedHeaderView.getTop() != 0) {
                    pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            }
            // The next section's row pushes the header up. With a header 40 px tall and a first
            // row ending at 20 px, bottom is 23 and y is -17, and alpha is 0 because 20 is below
            // 40; once the row ends at 40 px or lower, y is 0 and alpha is 255.
            case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP: {
                View firstView = getChildAt(0);
                int shadowHeight = 3;
                int bottom = firstView.getBottom() + shadowHeight;
                int headerHeight = pinnedHeaderView.getHeight();
                int y;
                int alpha;
                if (bottom < headerHeight) {
                    y = (bottom - headerHeight);
                } else {
                    y = 0;
                }
                if (firstView.getBottom() < headerHeight) {
                    alpha = 0;
                } else {
                    alpha = 255;
                }
                adapter.configureHeader(pinnedHeaderView, position, alpha);
                if (pinnedHeaderView.getTop() != y) {
                    // The local headerHeight is the laid-out height, while this.headerHeight is
                    // the measured one used for the bottom edge.
                    pinnedHeaderView.layout(0, y, headerWidth, this.headerHeight + y);
                }
                headerVisible = true;
                break;
            }
        // Uses the same offset as PUSHED_UP with alpha reversed, and fills the header for the
        // first visible position instead of the given one.
        case PinnedHeaderAdapter.PINNED_HEADER_PULLED_DOWN: {
            View firstView = getChildAt(0);
            int shadowHeight = 3;
            int bottom = firstView.getBottom() + shadowHeight;
            int headerHeight = pinnedHeaderView.getHeight();
            int y;
            int alpha;
            if (bottom < headerHeight) {
                y = (bottom - headerHeight);
            } else {
                y = 0;
            }
            if (firstView.getBottom() < headerHeight) {
                alpha = 255;
            } else {
                alpha = 0;
            }
            adapter.configureHeader(pinnedHeaderView, getFirstVisiblePosition(), alpha);
            if (pinnedHeaderView.getTop() != y) {
                pinnedHeaderView.layout(0, y, headerWidth, this.headerHeight + y);
            }
            headerVisible = true;
            break;
        }
        default:
            break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the rows, so the header sits above them.
        super.dispatchDraw(canvas);
        if (headerVisible && pinnedHeaderView != null) {
            drawChild(canvas, pinnedHeaderView, getDrawingTime());
        }
    }

}
