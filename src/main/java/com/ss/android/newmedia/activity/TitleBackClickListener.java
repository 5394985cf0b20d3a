/*
 * Click handler for BaseActivity's title-bar back button that passes each click to
 * onPreviousActivityDestroyed2, which by default presses back.
 */
package com.ss.android.newmedia.activity;

import android.view.View;

class TitleBackClickListener implements View.OnClickListener {

    final BaseActivity activity;

    TitleBackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPreviousActivityDestroyed2();
    }
}
