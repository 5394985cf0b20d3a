package com.draberen.bbs.widget;

/**
 * Posted after the hide animation to set the controller's visible state back to true.
 */
class SearchBarRestoreRunnable implements Runnable {
    final SearchBarHideAnimationListener mOwner;

    SearchBarRestoreRunnable(SearchBarHideAnimationListener owner) {
        mOwner = owner;
    }
    @Override
    public void run() {
        mOwner.mSearchBar.mController.setVisibleState(true);
    }
}
