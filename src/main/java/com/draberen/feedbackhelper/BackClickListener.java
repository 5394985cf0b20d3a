package com.draberen.feedbackhelper;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final FeedbackFragment fragment;

    BackClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When exit needs confirmation, ask first. Otherwise close immediately. context must
        // be a FeedbackActivity, or the cast throws.
        if (fragment.hasContent()) {
            fragment.showConfirmDialog();
        } else {
            ((FeedbackActivity) fragment.context).finish();
        }
    }
}
