/*
 * Runs at the end of a fade-out on the SearchBar. It stores the slide distance as the bar's offset
 * and hides hideView. It then posts a SearchBarRevealTask, which fades showView in with the stored
 * animation.
 */
package com.draberen.bbs.widget;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class SearchBarFadeListener extends SearchBar.SearchBarAnimListener {

    final float distance;
    final View hideView;
    final View showView;
    final AlphaAnimation animation;
    final SearchBar searchBar;

    SearchBarFadeListener(SearchBar searchBar1, float f, View view, View view1, AlphaAnimation alphaanimation) {
        // Qualified super call needed to construct the SearchBar inner class SearchBarAnimListener
        // for that bar.
        searchBar1.super();
        searchBar = searchBar1;
        distance = f;
        hideView = view;
        showView = view1;
        animation = alphaanimation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        searchBar.setOffset((int) distance);
        hideView.setVisibility(View.INVISIBLE);
        // The reveal task runs from the view's message queue after this callback returns, and it
        // reads showView and animation from this object.
        searchBar.post(new SearchBarRevealTask(this));
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Nothing in this class sets isAnimating back to false.
        searchBar.isAnimating = true;
    }
}
