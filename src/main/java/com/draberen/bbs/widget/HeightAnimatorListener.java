/*
 * Passes an animation's end to HorizontalScrollListView.finishScroll with the list, views and
 * delegate held by the owning ScrollEndAnimatorListener, so the list leaves its scrolling state.
 */
package com.draberen.bbs.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends a row removal once the row has collapsed.
 */
class HeightAnimatorListener extends AnimatorListenerAdapter {
    final ScrollEndAnimatorListener owner;

    HeightAnimatorListener(ScrollEndAnimatorListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        HorizontalScrollListView.finishScroll(owner.scrollList, owner.firstView, owner.secondView,
                owner.delegate, animation);
    }
}
