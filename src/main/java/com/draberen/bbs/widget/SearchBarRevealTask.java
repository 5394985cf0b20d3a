package com.draberen.bbs.widget;

class SearchBarRevealTask implements Runnable {

    final SearchBarFadeListener owner;

    SearchBarRevealTask(SearchBarFadeListener searchBarFadeListener) {
        owner = searchBarFadeListener;
    }

    /**
     * Posted from SearchBarFadeListener after the fade-out ends. It fades showView in, then
     * tells the listener that search closes, animated.
     */
    @Override
    public void run() {
        owner.showView.startAnimation(owner.animation);
        owner.searchBar.searchListener.toggleSearchMode(true);
    }
}
