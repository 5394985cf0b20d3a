/*
 * Forwards every click, whatever the view, to onClearCacheClick on the UserCenterFragment2 given
 * when the listener was built.
 */
package com.draberen.bbs.ui;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    private final UserCenterFragment2 target;

    FooterClickListener(UserCenterFragment2 target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onClearCacheClick();
    }
}
