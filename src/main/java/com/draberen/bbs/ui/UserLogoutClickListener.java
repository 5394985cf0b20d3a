/*
 * Click handler on a UserCenterFragment that scrolls its refresh layout to the top, starts a
 * background sync through LoginUtils and shows the usercenter_outlogin_toast message.
 */
package com.draberen.bbs.ui;

import android.view.View;

import app.helper.LoginUtils;

import com.draberen.bbs.R;
import com.draberen.bbs.utils.MessageUtils;

class UserLogoutClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    UserLogoutClickListener(UserCenterFragment userCenterFragment) {
        fragment = userCenterFragment;
    }

    @Override
    public void onClick(View v) {
        // Resets the refresh layout's scroll offset to zero before the sync starts.
        fragment.refreshLayout.scrollTo(0, 0);
        LoginUtils.startBackgroundSync();
        MessageUtils.showResToast(R.string.usercenter_outlogin_toast);
    }
}
