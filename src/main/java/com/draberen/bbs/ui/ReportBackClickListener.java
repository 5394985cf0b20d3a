/*
 * Back-button handling for the report screen.
 */
package com.draberen.bbs.ui;

import android.view.View;

import com.draberen.bbs.activity.ReportActivity;

class ReportBackClickListener implements View.OnClickListener {
    final ReportFragment3 fragment;

    ReportBackClickListener(ReportFragment3 reportFragment3) {
        this.fragment = reportFragment3;
    }

    @Override
    public void onClick(View view) {
        // With input present, the user must confirm the discard; otherwise the hosting
        // ReportActivity closes at once, which requires context to be that activity.
        if (this.fragment.hasContent()) {
            this.fragment.showDiscardDialog();
        } else {
            ((ReportActivity) this.fragment.context).finish();
        }
    }
}
