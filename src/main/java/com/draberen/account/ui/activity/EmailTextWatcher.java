/*
 * Re-validates the registration email on every edit by calling
 * RegisterCloudActivity.updateEmailError, which toggles the email error icon and the verification
 * button.
 */
package com.draberen.account.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class EmailTextWatcher implements TextWatcher {
    final RegisterCloudActivity activity;

    EmailTextWatcher(RegisterCloudActivity host) {
        activity = host;
    }

    /**
     * Only this callback acts, so validation sees the text as it is after each change; the before
     * and after callbacks are empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateEmailError();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
