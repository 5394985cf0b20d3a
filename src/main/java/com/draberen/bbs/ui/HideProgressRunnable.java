/*
 * Finds the child ProgressFragment tagged "base_progress" and, if it is present and visible, calls
 * setViews(false), which switches it to its no-network layout.
 */
package com.draberen.bbs.ui;

import android.support.v4.app.FragmentManager;

class HideProgressRunnable
    implements Runnable {

  final BaseStatefulFragment owner;

  HideProgressRunnable(BaseStatefulFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    FragmentManager fm = owner.getChildFragmentManager();
    ProgressFragment progressFragment = (ProgressFragment) fm
        .findFragmentByTag("base_progress");
    if (progressFragment != null && progressFragment.isVisible()) {
      progressFragment.setViews(false);
    }
  }
}
