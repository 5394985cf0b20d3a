/*
 * Watches the search field's text. The clear button shows only while there is text. When the field
 * becomes empty, the watcher logs a tracker event, hides the search results, and asks the input
 * method to show the keyboard for searchEditText.
 */
package com.draberen.bbs.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.draberen.bbs.utils.TrackerAgent;

class SearchBarTextWatcher implements TextWatcher {

    final SearchBar searchBar;

    SearchBarTextWatcher(SearchBar searchBar1) {
        searchBar = searchBar1;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A byte holding View.GONE or View.VISIBLE. It widens to int when passed to setVisibility.
        byte visibility;
        if (editable.length() == 0) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        searchBar.clearView.setVisibility(visibility);
        // Runs on every edit that leaves the field empty, such as a delete or a clear, so each
        // such edit logs an event again.
        if (editable.length() == 0) {
            TrackerAgent.getInstance().onEvent("A210051");
            searchBar.searchListener.hideSearchResults(true);
            // "input_method" is the system service name for InputMethodManager. Flag 0 requests
            // the keyboard with no extra conditions.
            InputMethodManager inputmethodmanager = (InputMethodManager) searchBar.context.getSystemService("input_method");
            inputmethodmanager.showSoftInput(searchBar.searchEditText, 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {

    }
}
