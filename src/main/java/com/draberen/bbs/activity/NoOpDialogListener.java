/*
 * Dialog button listener whose onClick does nothing, leaving the click to whatever the dialog does
 * by default.
 */
package com.draberen.bbs.activity;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

    final PostActivity activity;
    NoOpDialogListener(PostActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
