package com.draberen.account.ui.activity.country;

/**
 * Posted 100 ms after a background tap; acts only if the search bar exists and is editing.
 */
class SearchBarRunnable implements Runnable{
	final CountryBackgroundClickListener listener;
	
	SearchBarRunnable(CountryBackgroundClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (listener.activity.searchBar != null && listener.activity.searchBar.isEditing()) {
            listener.activity.searchBar.cancelSearch(true);
        }
	}

}
