package com.draberen.bbs.widget;

class SearchHideTask implements Runnable {
    final SearchBar searchBar;

    SearchHideTask(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void run() {
        // Hides the keyboard first, then reports that search is no longer active.
        searchBar.searchListener.hideKeyboard();
        searchBar.searchListener.toggleSearchMode(false);
    }
}
