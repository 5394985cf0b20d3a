package com.draberen.bbs.ui;

import android.view.View;

/**
 * The title bar's back button closes the host activity.
 */
class BackClickListener implements View.OnClickListener {

    final BugFeedbackFragment fragment;

    BackClickListener(BugFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
