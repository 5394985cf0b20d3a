/*
 * Removes the child ProgressFragment tagged "base_progress" if it is present and visible. It uses
 * commitAllowingStateLoss so the removal does not throw after state is saved.
 */
package com.draberen.bbs.ui;

import android.support.v4.app.FragmentManager;

class RemoveProgressRunnable
    implements Runnable {

  final BaseStatefulFragment owner;

  RemoveProgressRunnable(BaseStatefulFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    FragmentManager fm = owner.getChildFragmentManager();
    ProgressFragment progressFragment = (ProgressFragment) fm
        .findFragmentByTag("base_progress");
    if (progressFragment != null && progressFragment.isVisible()) {
      fm.beginTransaction()
          .remove(progressFragment)
          .commitAllowingStateLoss();
    }
  }
}
