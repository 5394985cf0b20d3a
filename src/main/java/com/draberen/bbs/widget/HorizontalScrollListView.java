package com.draberen.bbs.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * ListView whose last touched row is its scroll handle: that row can be slid out and collapsed
 * when its item goes away. Scrolling the list can be turned off, for instance while it is being
 * refreshed; taps still reach the rows then.
 */
public class HorizontalScrollListView extends ListView {
    private boolean scrollEnabled = true;
    private boolean scrolling;
    View scrollHandleView;

    public HorizontalScrollListView(Context context) {
        super(context);
    }

    public HorizontalScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public View getScrollHandleView() {
        return scrollHandleView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !scrolling) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            scrollHandleView = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        }
        if (!scrollEnabled && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Whether the handle row is slid aside.
     */
    public boolean isHandleScrolled() {
        return scrollHandleView != null && scrollHandleView.getScrollX() != 0;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    /**
     * Slides the handle row back into place.
     */
    public void resetHandle(boolean animated) {
        if (scrollHandleView == null) {
            return;
        }
        if (animated) {
            ValueAnimator animator = ValueAnimator.ofInt(scrollHandleView.getScrollX(), 0);
            animator.setDuration(200);
            animator.addUpdateListener(new ScrollAnimatorUpdateListener(this));
            animator.start();
        } else {
            scrollHandleView.scrollTo(0, 0);
        }
    }

    /**
     * Slides the handle row out, collapses it, then calls listener's end; with no handle row the
     * listener is called at once. The listener removes the row's item.
     */
    public void removeHandle(Animator.AnimatorListener listener) {
        scrolling = true;
        int width = scrollHandleView == null ? 0 : scrollHandleView.getWidth();
        ValueAnimator animator = ValueAnimator.ofInt(0, width);
        animator.setDuration(scrollHandleView == null ? 0 : 200);
        animator.addUpdateListener(new ScrollAnimatorUpdateListener(this));
        animator.addListener(new ScrollEndAnimatorListener(this, listener, scrollHandleView, null));
        animator.start();
    }

    /**
     * Puts the collapsed row back in place for reuse and lets the delegate finish.
     */
    static void finishScroll(HorizontalScrollListView list, View firstView, View secondView,
                             Animator.AnimatorListener delegate, Animator animation) {
        if (firstView != null) {
            firstView.scrollTo(0, 0);
        }
        list.scrollHandleView = null;
        list.scrolling = false;
        if (delegate != null) {
            delegate.onAnimationEnd(animation);
        }
    }
}
