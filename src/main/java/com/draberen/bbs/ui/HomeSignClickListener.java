/*
 * Click handler for a HotListFragment's daily sign button, which acts only when the login check
 * passes.
 */
package com.draberen.bbs.ui;

import android.view.View;

import com.draberen.bbs.R;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.MessageUtils;
import com.draberen.bbs.utils.TrackerAgent;

class HomeSignClickListener implements View.OnClickListener {
    final HotListFragment fragment;

    HomeSignClickListener(HotListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // When checkLoginOrRedirect returns false, nothing is requested or tracked.
        if (CommonUtils.checkLoginOrRedirect(view.getContext(), R.string.usercenter_no_login_message_sign)) {
            // If todaySignEnabled is false, A210019 is reported and the sign request starts;
            // otherwise a toast says the user has already signed.
            if (!fragment.todaySignEnabled) {
                TrackerAgent.getInstance().onEvent("A210019");
                fragment.getHomeTodaySign();
            } else {
                MessageUtils.showResToast(R.string.home_today_sign_already_signed);
            }
            // Both branches record a hot tag click with id 0 and the button's current text.
            fragment.trackHotTagClick(0, fragment.todaySignButton.getText().toString());
        }
    }
}
