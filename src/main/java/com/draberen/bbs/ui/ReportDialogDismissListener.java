/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package com.draberen.bbs.ui;

import android.content.DialogInterface;

class ReportDialogDismissListener implements DialogInterface.OnClickListener {
    final ReportFragment3 fragment;

    ReportDialogDismissListener(ReportFragment3 reportFragment3) {
        this.fragment = reportFragment3;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
