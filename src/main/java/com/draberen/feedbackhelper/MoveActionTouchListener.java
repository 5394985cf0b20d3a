/*
 * Touch handler that consumes move events by returning true, so the view does not see drags, while
 * every other action passes through.
 */
package com.draberen.feedbackhelper;

import android.view.MotionEvent;
import android.view.View;

class MoveActionTouchListener implements View.OnTouchListener {

    final FeedbackFragment fragment;

    MoveActionTouchListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ignore ActionMove
        return MotionEvent.ACTION_MOVE == event.getAction();
    }
}
