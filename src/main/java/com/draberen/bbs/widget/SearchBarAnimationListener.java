/*
 * Handles the end of a SearchBar animation by making the anchor view visible and setting the bar's
 * isAnimating flag back to false.
 */
package com.draberen.bbs.widget;

import android.view.View;
import android.view.animation.Animation;

class SearchBarAnimationListener extends SearchBar.SearchBarAnimListener {
    final View anchorView;
    final SearchBar searchBar;

    SearchBarAnimationListener(SearchBar searchBar, View anchorView) {
        // The qualified super call binds this subclass of an inner class to the given SearchBar
        // instance.
        searchBar.super();
        this.searchBar = searchBar;
        this.anchorView = anchorView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        anchorView.setVisibility(View.VISIBLE);
        searchBar.isAnimating = false;
    }

}
