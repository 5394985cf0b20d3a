package com.draberen.bbs.widget;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {
    final SearchBar searchBar;

    SearchKeyListener(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Fires on both the down and the up event for ENTER. It searches with the trimmed text and
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {

            String search = searchBar.searchEditText.getText().toString().trim();
            searchBar.searchListener.onSearch(search);

            return true;
        }
        return false;
    }
}
