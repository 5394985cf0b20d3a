/*
 * Ends the cancel-button slide-in started by SearchBarSlideTask. It shows and enables actionView
 * and cancelView, stores the slide distance as the bar's offset, and clears isAnimating.
 */
package com.draberen.bbs.widget;

import android.view.View;
import android.view.animation.Animation;

class SearchBarSlideListener extends SearchBar.SearchBarAnimListener {

    final float distance;
    /**
     * Despite its name, this holds the task. The bar itself is reached as searchBar.searchBar.
     */
    final SearchBarSlideTask searchBar;

    SearchBarSlideListener(SearchBarSlideTask searchBarSlideTask, float f) {
        // The inner superclass needs its outer SearchBar, which is taken from the task.
        searchBarSlideTask.searchBar.super();
        searchBar = searchBarSlideTask;
        distance = f;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        searchBar.searchBar.actionView.setVisibility(View.VISIBLE);
        searchBar.searchBar.actionView.setEnabled(true);
        searchBar.searchBar.cancelView.setVisibility(View.VISIBLE);
        searchBar.searchBar.cancelView.setEnabled(true);
        // The distance is cancelView's width from when the task ran, truncated to int.
        searchBar.searchBar.setOffset((int) distance);
        searchBar.searchBar.isAnimating = false;
    }
}
