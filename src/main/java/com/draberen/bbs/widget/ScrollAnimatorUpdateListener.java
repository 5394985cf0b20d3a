/*
 * Per-frame callback that scrolls the list's scroll handle view horizontally to the animated int
 * while keeping the vertical scroll at 0. Frames are skipped while getScrollHandleView returns
 * null.
 */
package com.draberen.bbs.widget;

import android.animation.ValueAnimator;

class ScrollAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HorizontalScrollListView scrollView;

    ScrollAnimatorUpdateListener(HorizontalScrollListView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (scrollView.getScrollHandleView() != null) {
            int value = (int) animation.getAnimatedValue();
            scrollView.getScrollHandleView().scrollTo(value, 0);
        }
    }
}
