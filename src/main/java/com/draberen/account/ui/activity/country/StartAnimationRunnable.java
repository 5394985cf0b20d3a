/*
 * Wraps an AnimatorSet in a Runnable so that starting the animation can be deferred to whenever
 * this Runnable is run.
 */
package com.draberen.account.ui.activity.country;

import android.animation.AnimatorSet;

class StartAnimationRunnable implements Runnable {
    final ChooseCountryActivity activity;
    final AnimatorSet animatorSet;

    StartAnimationRunnable(ChooseCountryActivity activity2, AnimatorSet animatorSet2) {
        this.activity = activity2;
        this.animatorSet = animatorSet2;
    }

    public void run() {
        this.animatorSet.start();
    }
}
