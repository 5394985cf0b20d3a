/*
 * Per-frame callback for the collapse animation started by ScrollEndAnimatorListener. On each
 * frame it sets the list's scroll handle view to the animated height by replacing its layout
 * params with full-width AbsListView params. Frames are ignored while the handle view is null.
 */
package com.draberen.bbs.widget;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.AbsListView;

class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ScrollEndAnimatorListener owner;

    HeightAnimatorUpdateListener(ScrollEndAnimatorListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (owner.scrollList.scrollHandleView != null) {
            int value = (int) animation.getAnimatedValue();
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, value);
            owner.scrollList.scrollHandleView.setLayoutParams(layoutParams);
        }
    }
}
