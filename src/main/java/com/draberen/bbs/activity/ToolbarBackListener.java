package com.draberen.bbs.activity;

import android.view.View;

/**
 * The title bar's back button cancels the activation.
 */
class ToolbarBackListener implements View.OnClickListener {

    final BBSActivationActivity activity;

    ToolbarBackListener(BBSActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cancelActivation();
    }
}
