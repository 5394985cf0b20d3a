/*
 * Click handler on a UserCenterFragment that opens the report screen for the user being shown. It
 * checks three cases in order: no user loaded, then an OAuth status of 1 in a BaseActivity (which
 * shows OAuth progress), then the login check; only the last builds the report intent.
 */
package com.draberen.bbs.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.draberen.bbs.R;
import com.draberen.bbs.activity.BaseActivity;
import com.draberen.bbs.activity.ReportActivity;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.MessageUtils;
import com.draberen.bbs.utils.UserUtils;

import app.helper.ActivityTransition;

class ReportUserClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    ReportUserClickListener(UserCenterFragment userCenterFragment) {
        fragment = userCenterFragment;
    }

    @Override
    public void onClick(View view) {
        // With no user loaded, nothing opens, and the no-network toast appears only when the
        // network is down.
        if (fragment.userBean == null) {
            if (!CommonUtils.isNetworkAvailable(fragment.getContext())) {
                MessageUtils.showResToast(R.string.no_network_error);
            }
        } else if (UserUtils.getOAuthStatus() == 1 && fragment.getActivity() instanceof BaseActivity) {
            ((BaseActivity) fragment.getActivity()).showOAuthProgress();
        } else if (CommonUtils.checkLoginOrRedirect((Context) fragment.getActivity(), R.string.usercenter_no_login_message_report)) {
            // Reached only with a loaded user, an OAuth status other than 1 or a host that is not
            // a BaseActivity, and a passing login check.
            Intent intent = new Intent(fragment.getContext(), ReportActivity.class);
            // The uid is sent twice as a string, as report_uid and as report_data_id, and
            // report_type is set to user.
            intent.putExtra("report_uid", String.valueOf(fragment.userBean.getUid()));
            intent.putExtra("report_type", "user");
            intent.putExtra("report_data_id", String.valueOf(fragment.userBean.getUid()));
            intent.putExtra("allow_post_image", fragment.userBean.getAllowPostImage());
            ActivityTransition.startWithPopUp(fragment.getContext(), intent);
        }
    }
}
