/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the stored fragment
 * reference is not read here.
 */
package com.draberen.feedbackhelper;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final FeedbackFragment fragment;

    DismissDialogListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
