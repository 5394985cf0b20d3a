/*
 * Forwards each click on the view it is attached to to the owning fragment's onReportClick.
 */
package com.draberen.bbs.ui;

import android.view.View;

class ActionClickListener
    implements View.OnClickListener {

  final UserCenterFragment2 owner;

  ActionClickListener(UserCenterFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.onReportClick();
  }
}
