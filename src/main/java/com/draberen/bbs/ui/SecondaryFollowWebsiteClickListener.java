/*
 * Passes each click, together with its view, to UserCenterFragment2.onFollowWebsiteClick, just as
 * FollowWebsiteClickListener does.
 */
package com.draberen.bbs.ui;

import android.view.View;

class SecondaryFollowWebsiteClickListener implements View.OnClickListener {
  private final UserCenterFragment2 handler;

  SecondaryFollowWebsiteClickListener(UserCenterFragment2 handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View view) {
    handler.onFollowWebsiteClick(view);
  }
}
