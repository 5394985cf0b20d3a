/*
 * Click listener that dismisses the given ShareDialog whenever its view is clicked.
 */
package bbs.sharehelper;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
  final ShareDialog dialog;

  DismissClickListener(ShareDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    dialog.dismiss();
  }
}
