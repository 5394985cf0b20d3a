package com.draberen.bbs.ui;

/**
 * Loads the report status only while the owner's viewDirty flag is false.
 */
class ReportLoadRunnable
    implements Runnable {

  final UserCenterFragment2 owner;

  ReportLoadRunnable(UserCenterFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (!owner.viewDirty) {
      owner.loadReportsStatus();
    }
  }
}
