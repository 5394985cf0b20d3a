/*
 * Forwards each click on the bound view to UserCenterFragment2.onFavouriteClick, without passing
 * which view was clicked.
 */
package com.draberen.bbs.ui;

import android.view.View;

class FavouriteClickListener implements View.OnClickListener {
  private final UserCenterFragment2 handler;

  FavouriteClickListener(UserCenterFragment2 handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View view) {
    handler.onFavouriteClick();
  }
}
