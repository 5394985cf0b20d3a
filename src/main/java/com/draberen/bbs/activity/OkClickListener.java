package com.draberen.bbs.activity;

import android.view.View;

/**
 * The title bar's OK button confirms the chosen username.
 */
class OkClickListener implements View.OnClickListener {

    final BBSActivationActivity activity;

    OkClickListener(BBSActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onConfirm();
    }
}
