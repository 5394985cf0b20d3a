/*
 * Slides cancelView in from the right while the content slides left by the same distance. Both
 * animations run for animDuration.
 */
package com.draberen.bbs.widget;

import android.animation.ObjectAnimator;
import android.view.animation.TranslateAnimation;

class SearchBarSlideTask implements Runnable {

    final SearchBar searchBar;

    SearchBarSlideTask(SearchBar searchBar1) {
        searchBar = searchBar1;
    }

    @Override
    public void run() {
        // The width is read when run executes. If it runs before layout, the width is 0 and
        // nothing visibly moves.
        float f = searchBar.cancelView.getWidth();
        // Example with width 120: cancelView moves from x offset +120 to 0, and contentView's
        // translationX goes from 0 to -120.
        TranslateAnimation translateanimation = new TranslateAnimation(f, 0.0F, 0.0F, 0.0F);
        translateanimation.setDuration(searchBar.animDuration);
        translateanimation.setAnimationListener(new SearchBarSlideListener(this, f));
        ObjectAnimator objectanimator = ObjectAnimator.ofFloat(searchBar.contentView, "translationX", new float[]{
            0.0F, -f
        });
        objectanimator.setDuration(searchBar.animDuration);
        objectanimator.addListener(new SearchBarAnimatorListener(searchBar, f, 0));
        // The view animation and the ObjectAnimator start one after the other with equal
        // durations, so the two movements stay in step.
        searchBar.cancelView.startAnimation(translateanimation);
        objectanimator.start();
    }
}
