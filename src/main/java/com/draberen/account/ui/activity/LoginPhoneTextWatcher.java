/*
 * Watches the login account field, which accepts either a phone number or an email address; the
 * result goes to LoginCloudActivity's nameValid flag before the login button is refreshed.
 */
package com.draberen.account.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import app.helper.CommonHelper;

class LoginPhoneTextWatcher implements TextWatcher {
    final LoginCloudActivity activity;

    LoginPhoneTextWatcher(LoginCloudActivity host) {
        activity = host;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Either check passing is enough, so an email that is not a phone number still counts as a
        // valid name.
        if (CommonHelper.isPhoneNumber(s.toString()) || CommonHelper.isEmail(s.toString())) {
            activity.nameValid = true;
        } else {
            activity.nameValid = false;
        }
        activity.updateLoginButton();
    }
}
