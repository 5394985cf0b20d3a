/*
 * Lifecycle listener registered on the previous activity; when that activity is destroyed, it
 * tells the owning AbsSlideBackActivity to search for a new one.
 */
package com.bytedance.article.baseapp.app.slideback;

import com.ss.android.common.app.ActivityLifecycleListener;

class AbsSlideBackDestroyCallback extends ActivityLifecycleListener.Adapter {
  final AbsSlideBackActivity activity;

  AbsSlideBackDestroyCallback(AbsSlideBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDestroy() {
    this.activity.onPreviousActivityDestroyed();
  }
}
