/*
 * Dialog button listener that asks the report fragment it was given to cancel the report,
 * whichever button fired.
 */
package com.draberen.bbs.ui;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ReportFragment3 fragment;

    CancelClickListener(ReportFragment3 reportFragment3) {
        this.fragment = reportFragment3;
    }

    @Override
    public void onClick(DialogInterface anInterface, int iClick) {
        this.fragment.cancelReport();
    }
}
