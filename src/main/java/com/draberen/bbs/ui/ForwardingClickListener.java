package com.draberen.bbs.ui;

import android.view.View;

/**
 * Sends every click to onUserListClick, whichever view was clicked.
 */
class ForwardingClickListener implements View.OnClickListener {
    final UserCenterFragment2 fragment;

    ForwardingClickListener(UserCenterFragment2 userCenterFragment2) {
        this.fragment = userCenterFragment2;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onUserListClick(view);
    }
}
