/*
 * Calls UserCenterFragment2.refreshState on each click of the bound view, ignoring which view it
 * was.
 */
package com.draberen.bbs.ui;

import android.view.View;

class RefreshStateClickListener implements View.OnClickListener {
  private final UserCenterFragment2 handler;

  RefreshStateClickListener(UserCenterFragment2 handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View view) {
    handler.refreshState();
  }
}
