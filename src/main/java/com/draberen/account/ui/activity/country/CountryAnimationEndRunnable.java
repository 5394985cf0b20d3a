/*
 * Posted when the search-entry animation ends: makes the dimming background clickable and shows
 * the keyboard for the search bar.
 */
package com.draberen.account.ui.activity.country;

class CountryAnimationEndRunnable implements Runnable {
	final CountryAnimatorListener listener;
	
	CountryAnimationEndRunnable(CountryAnimatorListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.listBackground.setClickable(true);
        listener.activity.showKeyboardFor(listener.activity.searchBar);
	}

}
