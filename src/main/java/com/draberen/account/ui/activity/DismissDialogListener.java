/*
 * Dialog button listener that dismisses the host activity's noNetworkDialog whichever button was
 * pressed, since the which argument is never read.
 */
package com.draberen.account.ui.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final AccountActivity activity;

    DismissDialogListener(AccountActivity host) {
        activity = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.noNetworkDialog.dismiss();
    }
}
