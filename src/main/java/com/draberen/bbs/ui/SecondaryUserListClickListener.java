/*
 * Passes each click, together with its view, to UserCenterFragment2.onUserListClick, just as
 * UserListClickListener does.
 */
package com.draberen.bbs.ui;

import android.view.View;

class SecondaryUserListClickListener implements View.OnClickListener {
  private final UserCenterFragment2 handler;

  SecondaryUserListClickListener(UserCenterFragment2 handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View view) {
    handler.onUserListClick(view);
  }
}
