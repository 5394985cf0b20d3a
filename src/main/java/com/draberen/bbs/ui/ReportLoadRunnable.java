package com.draberen.bbs.ui;

/**
 * Updates the login state only while the owner's view is not destroyed.
 */
class ReportLoadRunnable
    implements Runnable {

  final UserCenterFragment2 owner;

  ReportLoadRunnable(UserCenterFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (!owner.viewDestroyed_) {
      UserCenterFragment2.accessUpdateLoginState(owner);
    }
  }
}
