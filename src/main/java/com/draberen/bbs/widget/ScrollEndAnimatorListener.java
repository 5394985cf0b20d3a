/*
 * Listener for a HorizontalScrollListView scroll animation that chains a collapse step when the
 * animation ends. Start events go straight to the optional delegate. At the end, finishScroll runs
 * at once if there is no scroll handle view. Otherwise the handle shrinks to 1 pixel tall over 200
 * ms, with HeightAnimatorUpdateListener applying each height. HeightAnimatorListener is given this
 * listener, which exposes the list, the delegate and both views to it.
 */
package com.draberen.bbs.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

class ScrollEndAnimatorListener implements Animator.AnimatorListener {
    final HorizontalScrollListView scrollList;
    final Animator.AnimatorListener delegate;
    final View firstView;
    final View secondView;

    ScrollEndAnimatorListener(HorizontalScrollListView scrollList, Animator.AnimatorListener delegate, View firstView, View secondView) {
        this.scrollList = scrollList;
        this.delegate = delegate;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (delegate != null) {
            delegate.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (scrollList.scrollHandleView == null) {
            HorizontalScrollListView.finishScroll(scrollList, firstView, secondView, delegate, animation);
            return;
        }
        // Animates from the handle's current height down to 1 px; e.g. a 96 px handle goes from 96
        // to 1 in 200 ms, quickly at first and then slowing.
        ValueAnimator heightAnimator = ValueAnimator.ofInt(scrollList.scrollHandleView.getHeight(), 1);
        heightAnimator.setDuration(200);
        heightAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
        heightAnimator.addUpdateListener(new HeightAnimatorUpdateListener(this));
        heightAnimator.addListener(new HeightAnimatorListener(this));
        heightAnimator.start();
    }

    /**
     * A cancelled scroll animation is not forwarded to the delegate and starts no collapse.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
