/*
 * Forwards every click, whatever the view, to onFeedbackClick on the UserCenterFragment2 given
 * when the listener was built.
 */
package com.draberen.bbs.ui;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {
    private final UserCenterFragment2 target;

    ToolbarClickListener(UserCenterFragment2 target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onFeedbackClick();
    }
}
