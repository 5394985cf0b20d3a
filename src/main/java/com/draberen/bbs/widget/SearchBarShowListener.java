/*
 * When a show animation ends, makes the given view and the bar's actionView visible and enabled.
 * It then clears the bar's isAnimating flag.
 */
package com.draberen.bbs.widget;

import android.view.View;
import android.view.animation.Animation;

class SearchBarShowListener extends SearchBar.SearchBarAnimListener {

    final View view;
    final SearchBar searchBar;

    SearchBarShowListener(SearchBar searchBar1, View view1) {
        searchBar1.super();
        searchBar = searchBar1;
        view = view1;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Visibility and enabled state change only after the animation finishes, so neither view
        // takes input mid-animation.
        view.setVisibility(View.VISIBLE);
        view.setEnabled(true);
        searchBar.actionView.setVisibility(View.VISIBLE);
        searchBar.actionView.setEnabled(true);
        searchBar.isAnimating = false;
    }
}
