/*
 * Dialog key listener that forwards a released back key to the activity's onBackPressed.
 */
package com.draberen.bbs.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

    final BaseActivity activity;
    BackKeyListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            activity.onBackPressed();
        }
        // Returning true for every key, back or not and down or up, marks each event handled, so
        // the dialog's default key handling is skipped.
        return true;
    }
}
