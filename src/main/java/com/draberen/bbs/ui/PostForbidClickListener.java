/*
 * On click, asks the hosting DetailsActivity to run showPostForbidDialog, so the fragment must be
 * attached to a DetailsActivity at that moment.
 */
package com.draberen.bbs.ui;

import android.view.View;

import com.draberen.bbs.activity.DetailsActivity;

class PostForbidClickListener implements View.OnClickListener {
  private final DetailsFragment fragment;

  PostForbidClickListener(DetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    ((DetailsActivity) fragment.getActivity()).showPostForbidDialog();
  }
}
