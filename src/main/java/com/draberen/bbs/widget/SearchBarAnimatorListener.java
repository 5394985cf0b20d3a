package com.draberen.bbs.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listener for the search bar offset animation. isAnimating is set at start but not cleared here.
 */
class SearchBarAnimatorListener extends AnimatorListenerAdapter {
    final SearchBar mSearchBar;
    final float mTargetX;
    final int mFlag;

    SearchBarAnimatorListener(SearchBar searchBar, float targetX, int flag) {
        mSearchBar = searchBar;
        mTargetX = targetX;
        mFlag = flag;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        mSearchBar.setOffset((int) mTargetX);
        // Posted so the runnable runs after the frame that applies the final offset.
        mSearchBar.post(new ShowInputRunnable(this));
    }

    @Override
    public void onAnimationStart(Animator animation) {
        mSearchBar.isAnimating = true;
    }
}
