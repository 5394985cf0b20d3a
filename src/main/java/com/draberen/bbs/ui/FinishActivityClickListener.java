/*
 * Click handler that closes a UserCenterFragment's screen by finishing the activity the fragment
 * is attached to.
 */
package com.draberen.bbs.ui;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    FinishActivityClickListener(UserCenterFragment userCenterFragment) {
        fragment = userCenterFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
