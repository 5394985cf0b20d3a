/*
 * Back button handler for UserReportListActivity's title bar: any click finishes the activity, and
 * the clicked view is ignored.
 */
package com.draberen.bbs.activity;

import android.view.View;

class UserReportBackListener implements android.view.View.OnClickListener {

    UserReportBackListener(UserReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final UserReportListActivity activity;
}
