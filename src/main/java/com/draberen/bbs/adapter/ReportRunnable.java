/*
 * Sends one report of a reply from a background thread and shows the server's result as a toast.
 */
package com.draberen.bbs.adapter;

import com.draberen.bbs.activity.ReportActivity;
import com.draberen.bbs.network.ConfigComponent;
import com.draberen.updater.ToastUtils;

class ReportRunnable implements Runnable {
    final ReportReasonClickListener reasonListener;

    ReportRunnable(ReportReasonClickListener reasonListener) {
        this.reasonListener = reasonListener;
    }

    @Override
    public void run() {
        // Reports the reply's author id and post id as strings under the type "post", with the
        // code derived from the chosen reason's resource id; the two trailing arguments are left
        // null.
        String result = ConfigComponent
                .getInstance(reasonListener.reportClick.adapter.context)
                .reportContent(
                        String.valueOf(reasonListener.reportClick.reply.getAuthorid()),
                        "post",
                        String.valueOf(reasonListener.reportClick.reply.getPid()),
                        ReportActivity.toReportCode(reasonListener.reasonResId),
                        null, null);
        // ReportActivity turns the raw response into the message to show.
        String message = ReportActivity.getReportResultMessage(
                reasonListener.reportClick.adapter.context, result);
        ToastUtils.showToast(reasonListener.reportClick.adapter.context, message);
    }
}
