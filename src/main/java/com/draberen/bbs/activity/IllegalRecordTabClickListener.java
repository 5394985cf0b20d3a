/*
 * Fragment tab switch that relies on both lists already being added under the tags "illegal" and
 * "report".
 */
package com.draberen.bbs.activity;

import android.app.FragmentManager;
import android.view.View;

/**
 * Activates tab 1 and shows the "illegal" list in place of the "report" one.
 */
class IllegalRecordTabClickListener implements View.OnClickListener {

    final UserReportListActivity activity;

    IllegalRecordTabClickListener(UserReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Marks tab 1 before switching the lists, so the tab reflects the choice at once.
        activity.tabGroups.setButtonActivated(1);
        FragmentManager fragmentManager = activity.getFragmentManager();
        // Show and hide share one transaction, so both lists change together when it commits,
        // which happens asynchronously.
        fragmentManager.beginTransaction()
                .show(fragmentManager.findFragmentByTag("illegal"))
                .hide(fragmentManager.findFragmentByTag("report"))
                .commit();
    }
}
