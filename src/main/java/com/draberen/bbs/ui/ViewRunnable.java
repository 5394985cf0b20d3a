package com.draberen.bbs.ui;

/**
 * Runs the owner's onCacheCleared when run; it carries no other state.
 */
class ViewRunnable
    implements Runnable {

  final UserCenterFragment2 owner;

  ViewRunnable(UserCenterFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    UserCenterFragment2.accessOnCacheCleared(owner);
  }
}
