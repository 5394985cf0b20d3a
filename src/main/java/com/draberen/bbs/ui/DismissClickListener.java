/*
 * Dialog button listener that dismisses its dialog whichever button was pressed; it keeps a
 * ReportOptionClickListener reference alongside.
 */
package com.draberen.bbs.ui;

import android.content.DialogInterface;

class DismissClickListener
    implements DialogInterface.OnClickListener {

  final ReportOptionClickListener listener;

  DismissClickListener(ReportOptionClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
