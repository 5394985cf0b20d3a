/*
 * Fragment tab switch that relies on both lists already being added under the tags "report" and
 * "illegal".
 */
package com.draberen.bbs.activity;

import android.app.FragmentManager;
import android.view.View;

/**
 * Activates tab 0 and shows the "report" list in place of the "illegal" one.
 */
class ReportTabClickListener implements View.OnClickListener {

    final UserReportListActivity activity;

    ReportTabClickListener(UserReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Marks tab 0 before switching the lists, so the tab reflects the choice at once.
        activity.tabGroups.setButtonActivated(0);
        FragmentManager fragmentManager = activity.getFragmentManager();
        // Show and hide share one transaction, so both lists change together when the commit runs
        // asynchronously.
        fragmentManager.beginTransaction()
                .show(fragmentManager.findFragmentByTag("report"))
                .hide(fragmentManager.findFragmentByTag("illegal"))
                .commit();
    }
}
