/*
 * Listener attached once to the reusable search-entry animator set. At start it collapses the
 * letter grid, hides the quick bar, shows the dimming background and hides the keyboard. At end it
 * posts CountryAnimationEndRunnable to the activity's handler.
 */
package com.draberen.account.ui.activity.country;

import android.animation.Animator;
import android.view.View;

class CountryAnimatorListener implements Animator.AnimatorListener {

	final ChooseCountryActivity activity;
	 CountryAnimatorListener(ChooseCountryActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
    	
        activity.mHandler.post(new CountryAnimationEndRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.hideQuickBar();
        activity.quickBar.setVisibility(View.GONE);
        activity.listBackground.setVisibility(View.VISIBLE);

        activity.hideKeyboardFor(activity.searchBar);
    }

}
