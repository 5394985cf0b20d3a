/*
 * Opens the user center for the thread's author when the bound view is clicked. The author id is
 * read from the ThreadBean at click time, not when the listener is built.
 */
package com.draberen.bbs.ui;

import android.view.View;

import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.utils.CommonUtils;

class AuthorClickListener implements View.OnClickListener {
  private final DetailsFragment fragment;

  private final ThreadBean thread;

  AuthorClickListener(DetailsFragment fragment, ThreadBean thread) {
    this.fragment = fragment;
    this.thread = thread;
  }

  @Override public void onClick(View v) {
    CommonUtils.openUserCenter(thread.getAuthorid());
  }
}
