/*
 * Back button handler for UserExperienceActivity's title bar: any click finishes the activity, and
 * the clicked view is ignored.
 */
package com.draberen.bbs.activity;

import android.view.View;

class UserExperienceBackListener implements android.view.View.OnClickListener {

    UserExperienceBackListener(UserExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final UserExperienceActivity activity;
}
