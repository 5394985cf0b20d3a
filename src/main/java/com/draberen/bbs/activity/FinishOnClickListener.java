/*
 * Closes the activity it was built with whenever the view it is attached to is clicked.
 */
package com.draberen.bbs.activity;

import android.view.View;

class FinishOnClickListener
        implements View.OnClickListener {
    final UserExperienceActivity activity;

    FinishOnClickListener(UserExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
