/*
 * Handles taps on the dimming background: it hides the keyboard, then after 100 ms posts
 * SearchBarRunnable, which cancels the search if the bar is still editing. Taps on other views are
 * ignored.
 */
package com.draberen.account.ui.activity.country;

import android.view.View;

import app.account.IdResources;

class CountryBackgroundClickListener implements View.OnClickListener {
	final ChooseCountryActivity activity;
	CountryBackgroundClickListener(ChooseCountryActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        if (v.getId() == IdResources.list_background) {
            activity.hideKeyboardFor(activity.searchBar);
            activity.mHandler.postDelayed(new SearchBarRunnable(this), 100);
        }
    }

}
