/*
 * Finishes an animation that swaps one search bar view for another. At the end it hides fromView
 * while keeping its layout space, shows toView and clears isAnimating. It then sets the bar's
 * final offset and posts ShowKeyboardRunnable, which reads the bar and mMode back through this
 * listener.
 */
package com.draberen.bbs.widget;

import android.view.View;
import android.view.animation.Animation;

class SearchBarSwapAnimationListener extends SearchBar.SearchBarAnimListener {
    final View mFromView;
    final View mToView;
    final int mMode;
    final float mStartOffset;
    final int mWidthPadding;
    final SearchBar mSearchBar;

    SearchBarSwapAnimationListener(SearchBar searchBar, View fromView, View toView, int mode, float startOffset, int widthPadding) {
        searchBar.super();
        mSearchBar = searchBar;
        mFromView = fromView;
        mToView = toView;
        mMode = mode;
        mStartOffset = startOffset;
        mWidthPadding = widthPadding;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        mFromView.setVisibility(View.INVISIBLE);
        mToView.setVisibility(View.VISIBLE);
        mSearchBar.isAnimating = false;
        if (mMode == 1) {
            // Mode 1 also skips past the right view and padding: a start offset of 20, a right
            // view 100 wide and padding 16 give an offset of 136.
            mSearchBar.setOffset((int) mStartOffset + mSearchBar.mRightView.getWidth() + mWidthPadding);
        } else {
            mSearchBar.setOffset((int) mStartOffset);
        }
        mSearchBar.post(new ShowKeyboardRunnable(this));
    }
}
