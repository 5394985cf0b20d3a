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
        // Consumes both the down and the up event for ENTER. It searches with the trimmed text on the
        // up event only.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            String search = searchBar.searchEditText.getText().toString().trim();
            searchBar.searchListener.onSearch(search);

            return true;
        }
        return false;
    }
}
