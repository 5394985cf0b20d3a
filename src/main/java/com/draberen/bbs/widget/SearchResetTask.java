package com.draberen.bbs.widget;

/**
 * Runnable that asks the bar's listener to hide the keyboard.
 */
class SearchResetTask implements Runnable {
    final SearchBar searchBar;

    SearchResetTask(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void run() {
        searchBar.searchListener.hideKeyboard();
    }
}
