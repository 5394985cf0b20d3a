/*
 * Passes each click, together with the clicked view, to UserCenterFragment2.onUserListClick.
 */
package com.draberen.bbs.ui;

import android.view.View;

class UserListClickListener implements View.OnClickListener {
  private final UserCenterFragment2 handler;

  UserListClickListener(UserCenterFragment2 handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View view) {
    handler.onUserListClick(view);
  }
}
