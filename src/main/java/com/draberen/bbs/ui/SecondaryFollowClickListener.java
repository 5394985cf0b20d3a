/*
 * Passes each click, together with its view, to UserCenterFragment2.onFollowClick, just as
 * FollowClickListener does.
 */
package com.draberen.bbs.ui;

import android.view.View;

class SecondaryFollowClickListener implements View.OnClickListener {
  private final UserCenterFragment2 handler;

  SecondaryFollowClickListener(UserCenterFragment2 handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View view) {
    handler.onFollowClick(view);
  }
}
