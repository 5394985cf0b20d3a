package com.draberen.account.ui.activity.country;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.FrameLayout;

/**
 * Attached to each search exit set. The content gets its full height back only after it has slid
 * down, then the quick bar returns in place of the background.
 */
class CountrySearchExitListener extends AnimatorListenerAdapter {
    final ChooseCountryActivity activity;

    CountrySearchExitListener(ChooseCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.contentLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        activity.mHandler.post(new ShowContentRunnable(this));
    }
}
