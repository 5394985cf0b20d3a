package com.draberen.bbs.ui;

import android.view.MotionEvent;
import android.view.View;

class ReportTouchListener implements View.OnTouchListener {
    final ReportFragment3 fragment;

    ReportTouchListener(ReportFragment3 reportFragment3) {
        this.fragment = reportFragment3;
    }

    /**
     * Down and up still reach the view, so taps work but drags do not.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Consume move events only
        return MotionEvent.ACTION_MOVE == event.getAction();
    }
}
