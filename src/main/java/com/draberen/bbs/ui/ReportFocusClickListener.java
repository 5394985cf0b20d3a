/*
 * Tap handler that puts the report editor into editing mode.
 */
package com.draberen.bbs.ui;

import android.view.View;

class ReportFocusClickListener implements View.OnClickListener {
    final ReportFragment3 fragment;

    ReportFocusClickListener(ReportFragment3 reportFragment3) {
        this.fragment = reportFragment3;
    }

    @Override
    public void onClick(View v) {
        // The editor is made focusable in touch mode first, since requestFocus has no effect on a
        // view that cannot take focus; the keyboard then opens after a delay.
        this.fragment.editor.getEditor().setFocusable(true);
        this.fragment.editor.getEditor().setFocusableInTouchMode(true);
        this.fragment.editor.getEditor().requestFocus();
        this.fragment.showKeyboardDelayed();
    }
}
