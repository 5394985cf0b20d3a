/*
 * Runnable that shows the given message as a toast, then tells the activity's feedback helper and
 * report fragment, in that order, that submission is done.
 */
package com.draberen.bbs.activity;

import com.draberen.updater.ToastUtils;

class ReportSubmitRunnable
    implements Runnable
{

    ReportSubmitRunnable(ReportActivity activity, String s)
    {
        this.activity = activity;
        message = s;
    }

    @Override
    public void run()
    {
        ToastUtils.showToast(activity, message);
        activity.feedbackHelper.onSubmitDone();
        activity.reportFragment.onSubmitDone();
    }

    final ReportActivity activity;
    final String message;
}
