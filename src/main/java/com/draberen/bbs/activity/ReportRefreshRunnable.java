/*
 * Runnable that only calls ReportActivity.prepareUpload, on whichever thread runs it.
 */
package com.draberen.bbs.activity;

class ReportRefreshRunnable
    implements Runnable
{

    ReportRefreshRunnable(ReportActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.prepareUpload();
    }

    final ReportActivity activity;
}
