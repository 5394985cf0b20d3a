/*
 * When the splash animation ends, starts MainActivity_ with a slide transition and finishes the
 * splash activity so back does not return to it; animation start and repeat are ignored.
 */
package com.draberen.bbs.activity;

import android.content.Intent;
import android.view.animation.Animation;

import app.helper.ActivityTransition;

class SplashAnimationListener implements Animation.AnimationListener {

  final SplashActivity activity;

  SplashAnimationListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    Intent intent = new Intent(activity, MainActivity_.class);
    ActivityTransition.startWithSlide(activity, intent);
    activity.finish();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
