/*
 * Asks the owner activity's InputMethodManager to toggle the soft keyboard, with HIDE_NOT_ALWAYS
 * as the hide flag; getActivity() must be non-null when this runs.
 */
package com.draberen.bbs.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable
    implements Runnable {

  final ReportFragment3 owner;

  ShowKeyboardRunnable(ReportFragment3 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    InputMethodManager manager = (InputMethodManager) owner.getActivity()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }
}
