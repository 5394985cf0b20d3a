/*
 * Opens a report dialog for one reply, after the same OAuth and login gates that
 * ReplyClickListener uses, listing five fixed reasons. Labels and listeners are built from one
 * resource id list in the same order, so the entry at each index reports with its own reason. The
 * chosen ReportReasonClickListener does the sending.
 */
package com.draberen.bbs.adapter;

import android.view.View;

import com.draberen.bbs.R;
import com.draberen.bbs.activity.BaseActivity;
import com.draberen.bbs.beans.RepliesBean;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.UserUtils;
import smartisan.app.MenuDialog;
import smartisan.app.MenuDialogAdapter;

import java.util.ArrayList;

class ReportClickListener implements View.OnClickListener {
    final ReplyListAdapter adapter;
    final RepliesBean reply;

    ReportClickListener(ReplyListAdapter adapter, RepliesBean reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        // With OAuth status 1 in a BaseActivity, only the progress is shown and no dialog opens.
        if (UserUtils.getOAuthStatus() == 1
                && adapter.context instanceof BaseActivity) {
            ((BaseActivity) adapter.context).showOAuthProgress();
            return;
        }
        if (!CommonUtils.checkLoginOrRedirect(adapter.context, R.string.usercenter_no_login_message_report)) {
            return;
        }
        MenuDialog dialog = new MenuDialog(adapter.context);
        dialog.setTitle(R.string.hint_report);
        ArrayList<Integer> reportReasonResIds = new ArrayList<Integer>();
        reportReasonResIds.add(R.string.porn);
        reportReasonResIds.add(R.string.illegal);
        reportReasonResIds.add(R.string.ads);
        reportReasonResIds.add(R.string.attack_scolding);
        reportReasonResIds.add(R.string.other);
        ArrayList<String> reasons = new ArrayList<String>();
        ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
        // The resource id itself is handed to the reason listener, and ReportActivity.toReportCode
        // later maps it to the code that is sent.
        for (int reasonResId : reportReasonResIds) {
            reasons.add(adapter.context.getString(reasonResId));
            listeners.add(new ReportReasonClickListener(this, reasonResId));
        }
        MenuDialogAdapter dialogAdapter = new MenuDialogAdapter(
                adapter.context, reasons, listeners);
        dialog.setAdapter(dialogAdapter);
        dialog.show();
    }
}
