/*
 * Passes each click, together with the clicked view, to UserCenterFragment2.onFollowWebsiteClick.
 */
package com.draberen.bbs.ui;

import android.view.View;

class FollowWebsiteClickListener implements View.OnClickListener {
  private final UserCenterFragment2 handler;

  FollowWebsiteClickListener(UserCenterFragment2 handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View view) {
    handler.onFollowWebsiteClick(view);
  }
}
