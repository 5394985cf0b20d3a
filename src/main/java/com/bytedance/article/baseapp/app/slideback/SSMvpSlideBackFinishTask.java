/*
 * Runs after a full slide: it clears the completed flag and, unless the finish listener handles
 * it, presses back with no transition animation.
 */
package com.bytedance.article.baseapp.app.slideback;

import com.bytedance.common.utility.Logger;

class SSMvpSlideBackFinishTask implements Runnable {
  final SSMvpSlideBackActivity activity;

  SSMvpSlideBackFinishTask(SSMvpSlideBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (Logger.debug()) {
      Logger.d("SlideActivity", "SlideActivity mFinishTask.run()   finish activity.");
    }

    this.activity.slideCompleted = false;
    if (this.activity.onFinishListener == null || !this.activity.onFinishListener.onFinish()) {
      // Skipped while the activity's contentFixDisabled flag is set.
      if (!this.activity.contentFixDisabled) {
        this.activity.onBackPressed();
        this.activity.overridePendingTransitionDirectly(0, 0);
      }
    }
  }
}
