/*
 * Hides the keyboard for the search bar, then shows the quick bar and hides the list background,
 * returning the activity from search to its list.
 */
package com.draberen.account.ui.activity.country;

import android.view.View;

class ShowListRunnable implements Runnable {
    final ChooseCountryActivity activity;

    ShowListRunnable(ChooseCountryActivity activity2) {
        this.activity = activity2;
    }

    public void run() {
        this.activity.hideKeyboardFor(this.activity.searchBar);
        this.activity.quickBar.setVisibility(View.VISIBLE);
        this.activity.listBackground.setVisibility(View.GONE);
    }
}
