/*
 * Handles the choice of one report reason: without a network it shows a toast and stops, otherwise
 * it sends the report on a background thread.
 */
package com.draberen.bbs.adapter;

import android.view.View;

import com.draberen.bbs.R;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.updater.ToastUtils;

import org.androidannotations.api.BackgroundExecutor;

class ReportReasonClickListener implements View.OnClickListener{
    final ReportClickListener reportClick;
    final int reasonResId;

    ReportReasonClickListener(ReportClickListener reportClick, int reasonResId) {
        this.reportClick = reportClick;
        this.reasonResId = reasonResId;
    }

    @Override
    public void onClick(
            View view) {
        if (!CommonUtils.isNetworkAvailable(reportClick.adapter.context)) {
            ToastUtils.showToastResource(
                    reportClick.adapter.context, R.string.no_network_dialog_message);
            return;
        }
        // BackgroundExecutor keeps the network call off the UI thread that runs this click.
        BackgroundExecutor.execute(new ReportRunnable(this));
    }
}
