/*
 * Watches the login password field, storing whether its text passes
 * CommonHelper.isValidPasswordLength in LoginCloudActivity's passwordValid flag and then asking
 * the activity to refresh its login button.
 */
package com.draberen.account.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import app.helper.CommonHelper;

class LoginPasswordTextWatcher implements TextWatcher {
    final LoginCloudActivity activity;

    LoginPasswordTextWatcher(LoginCloudActivity loginCloudActivity) {
        activity = loginCloudActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (CommonHelper.isValidPasswordLength(s.toString())) {
            activity.passwordValid = true;
        } else {
            activity.passwordValid = false;
        }
        // Runs after the flag is set, so the button reflects the current text together with the
        // account field's flag.
        activity.updateLoginButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
