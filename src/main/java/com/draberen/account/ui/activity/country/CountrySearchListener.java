/*
 * Connects search bar events to the activity. When the bar's transition starts, the activity
 * enters search mode if the bar is editing and leaves it otherwise. The search icon starts a
 * search, and each text change either runs a new background search or goes back to the index list.
 */
package com.draberen.account.ui.activity.country;

import android.text.TextUtils;

import smartisan.widget.SearchBar;

class CountrySearchListener extends SearchBar.EmptyEventListener {

	final ChooseCountryActivity activity;
	CountrySearchListener(ChooseCountryActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onTextChanged(String text) {
        if (!TextUtils.isEmpty(text)) {

            activity.showSearchResults();
            // A running search is cancelled before a new one starts, so an older result cannot
            // replace a newer one. Clearing the text also cancels it.
            if (activity.searchTask != null) {
                activity.searchTask.cancel(true);
                activity.searchTask = null;
            }
            activity.searchTask = activity.new CountrySearchTask();
            activity.searchTask.execute(text);
        } else {
            if (activity.searchTask != null) {
                activity.searchTask.cancel(true);
                activity.searchTask = null;
            }
            activity.showIndexList();
        }
    }

    @Override
    public void onTransitionStart() {
        if (activity.searchBar.isEditing()) {
            activity.enterSearchMode();
        } else {
            activity.exitSearch(true);
        }

    }

    @Override
    public void onSearchIconClick() {
        activity.searchBar.startSearch(true);
    }

}
