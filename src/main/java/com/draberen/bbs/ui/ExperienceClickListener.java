/*
 * Forwards each click on the bound view to UserCenterFragment2.onExperienceClick, without passing
 * which view was clicked.
 */
package com.draberen.bbs.ui;

import android.view.View;

class ExperienceClickListener implements View.OnClickListener {
  private final UserCenterFragment2 handler;

  ExperienceClickListener(UserCenterFragment2 handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View view) {
    handler.onExperienceClick();
  }
}
