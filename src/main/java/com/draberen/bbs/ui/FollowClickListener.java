/*
 * Passes each click, together with the clicked view, to UserCenterFragment2.onFollowClick.
 */
package com.draberen.bbs.ui;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
  private final UserCenterFragment2 handler;

  FollowClickListener(UserCenterFragment2 handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View view) {
    handler.onFollowClick(view);
  }
}
