/*
 * Marks the SearchBar as animating while its hide animation runs. At the end, it makes cancelView
 * invisible and clears the flag.
 */
package com.draberen.bbs.widget;

import android.view.View;
import android.view.animation.Animation;

class SearchBarHideListener extends SearchBar.SearchBarAnimListener {

    final SearchBar searchBar;

    SearchBarHideListener(SearchBar searchBar1) {
        searchBar1.super();
        searchBar = searchBar1;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // cancelView keeps its layout space, because INVISIBLE is used rather than GONE.
        searchBar.cancelView.setVisibility(View.INVISIBLE);
        searchBar.isAnimating = false;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        searchBar.isAnimating = true;
    }
}
