/*
 * Posted after a full slide: it clears the completed flag, lets the finish listener take over, and
 * otherwise presses back with no transition animation.
 */
package com.bytedance.article.baseapp.app.slideback;

import com.bytedance.common.utility.Logger;

class AbsSlideBackFinishTask implements Runnable {
  final AbsSlideBackActivity activity;

  AbsSlideBackFinishTask(AbsSlideBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (Logger.debug()) {
      Logger.d("SlideActivity", "SlideActivity mFinishTask.run()   finish activity.");
    }

    this.activity.slideCompleted = false;
    if (this.activity.onFinishListener == null || !this.activity.onFinishListener.onFinish()) {
      // Nothing happens while the activity's stopped flag is set.
      if (!this.activity.stopped) {
        this.activity.onBackPressed();
        this.activity.overridePendingTransitionDirectly(0, 0);
      }
    }
  }
}
