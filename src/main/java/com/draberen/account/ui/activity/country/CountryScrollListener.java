/*
 * Scroll listener used by the country and result lists while the search bar exists. A change into
 * a scrolling state hides the keyboard and collapses the letter grid.
 */
package com.draberen.account.ui.activity.country;

import android.widget.AbsListView;

class CountryScrollListener implements AbsListView.OnScrollListener {

	final ChooseCountryActivity activity;
	/**
	 * Last state seen, starting idle. A repeated report of the same state is ignored, so the work
	 * runs once per change.
	 */
	private int scrollState;

	CountryScrollListener(ChooseCountryActivity activity) {
		this.activity = activity;
		scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (this.scrollState == scrollState || activity.searchBar == null) {
			return;
		}
		this.scrollState = scrollState;

		// Returning to idle does nothing; only a change into a non-idle state hides the keyboard
		// and grid.
		if (scrollState == SCROLL_STATE_IDLE) {
			return;
		} else {
			activity.hideKeyboardFor(activity.searchBar);
			activity.hideQuickBar();
		}
	}

}
