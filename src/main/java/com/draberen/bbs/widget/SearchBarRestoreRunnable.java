package com.draberen.bbs.widget;

/**
 * Posted after the hide animation to tell the listener that search closes, animated.
 */
class SearchBarRestoreRunnable implements Runnable {
    final SearchBarHideAnimationListener mOwner;

    SearchBarRestoreRunnable(SearchBarHideAnimationListener owner) {
        mOwner = owner;
    }
    @Override
    public void run() {
        mOwner.mSearchBar.searchListener.toggleSearchMode(true);
    }
}
