package com.draberen.bbs.ui;

/**
 * Calls the owner's updateDisplays when run; it carries no other state.
 */
class ViewRunnable
    implements Runnable {

  final UserCenterFragment2 owner;

  ViewRunnable(UserCenterFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.updateDisplays();
  }
}
