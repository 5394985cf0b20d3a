/*
 * Click adapter for UserCenterFragment2 that drops the clicked view and calls the fragment's
 * handler, so any view it is set on triggers the same action.
 */
package com.draberen.bbs.ui;

import android.view.View;

/**
 * Forwards clicks to UserCenterFragment2.onSignRuleClick.
 */
class ReportPostClickListener implements View.OnClickListener {
    final UserCenterFragment2 fragment;

    ReportPostClickListener(UserCenterFragment2 userCenterFragment2) {
        this.fragment = userCenterFragment2;
    }

    @Override
    public void onClick(View v) {
        this.fragment.onSignRuleClick();
    }
}
