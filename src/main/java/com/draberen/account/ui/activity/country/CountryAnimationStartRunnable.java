/*
 * Starts the activity's shared search-entry animator set; posted by enterSearchMode.
 */
package com.draberen.account.ui.activity.country;

class CountryAnimationStartRunnable implements Runnable {

	final ChooseCountryActivity activity;
	CountryAnimationStartRunnable(ChooseCountryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.animatorSet.start();
	}
}
