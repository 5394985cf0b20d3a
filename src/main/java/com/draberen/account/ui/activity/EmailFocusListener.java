/*
 * Forwards focus changes of the email field to RegisterCloudActivity.updateEmailErrorVisibility,
 * which shows the error icon when focus leaves an invalid address.
 */
package com.draberen.account.ui.activity;

import android.view.View;

class EmailFocusListener implements View.OnFocusChangeListener {
    final RegisterCloudActivity activity;

    EmailFocusListener(RegisterCloudActivity host) {
        activity = host;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.updateEmailErrorVisibility(hasFocus);
    }
}
