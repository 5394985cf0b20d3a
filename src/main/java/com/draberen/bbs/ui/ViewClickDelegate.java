package com.draberen.bbs.ui;

import android.view.View;

/**
 * Forwards every click, with the clicked view, to listener.onUserListClick.
 */
class ViewClickDelegate implements View.OnClickListener {
    final UserCenterFragment2 listener;

    ViewClickDelegate(UserCenterFragment2 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onUserListClick(view);
    }
}
