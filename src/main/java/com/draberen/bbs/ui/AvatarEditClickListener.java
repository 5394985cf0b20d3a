/*
 * Forwards each click on the bound view to UserCenterFragment2.onAvatarEditClick, without passing
 * which view was clicked.
 */
package com.draberen.bbs.ui;

import android.view.View;

class AvatarEditClickListener implements View.OnClickListener {
  private final UserCenterFragment2 handler;

  AvatarEditClickListener(UserCenterFragment2 handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View view) {
    handler.onAvatarEditClick();
  }
}
