package com.draberen.bbs.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * At the end of the hide animation, resets the offset, hides the view while keeping its space, and
 * clears isAnimating.
 */
class SearchBarHideAnimationListener extends SearchBar.SearchBarAnimListener {
    final View mView;
    final SearchBar mSearchBar;

    SearchBarHideAnimationListener(SearchBar searchBar, View view) {
        // The base listener is an inner class of SearchBar, so it needs an enclosing instance.
        searchBar.super();
        mSearchBar = searchBar;
        mView = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        mSearchBar.setOffset(0);
        mView.setVisibility(View.INVISIBLE);
        mSearchBar.post(new SearchBarRestoreRunnable(this));
        mSearchBar.isAnimating = false;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        mSearchBar.isAnimating = true;
    }
}
