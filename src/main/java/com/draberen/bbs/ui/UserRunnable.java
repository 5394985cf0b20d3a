package com.draberen.bbs.ui;

import com.draberen.bbs.beans.UserBean;

/**
 * Passes the captured user to the owner's updateUserInfo when run.
 */
class UserRunnable
    implements Runnable {

  final UserCenterFragment2 owner;
  final UserBean user;

  UserRunnable(UserCenterFragment2 owner, UserBean user) {
    this.owner = owner;
    this.user = user;
  }

  @Override
  public void run() {
    UserCenterFragment2.accessUpdateUserInfo(owner, user);
  }
}
