/*
 * Second registration step. It receives the phone number, email and verification code from
 * RegisterCloudActivity and asks for a password twice. Done is enabled only when both fields match
 * and pass validation. On tap, registration runs in the background. On success it opens the
 * activation page with the returned ticket and finishes with RESULT_OK, which makes
 * RegisterCloudActivity finish as well.
 */
package com.draberen.bbs.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.LoginOrRegisterResultBean;
import com.draberen.bbs.c.AccountService;
import com.draberen.bbs.d.ActivityLauncher;
import com.draberen.bbs.d.AppUtils;
import com.draberen.bbs.d.ErrorMessages;
import com.draberen.bbs.d.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.register_init_pwd_activity)
public class RegisterInitPwdActivity extends BaseActivity {

    @ViewById(R.id.titlebar_title_tv)
    TextView titleText;

    @ViewById(R.id.editPassword)
    EditText passwordEdit;

    @ViewById(R.id.editConfirmPassword)
    EditText confirmPasswordEdit;

    @ViewById(R.id.doneBtn)
    Button doneButton;

    /**
     * These extras are also saved in instance state, so they survive recreation of the activity.
     */
    @Extra("phone_num")
    @InstanceState
    String phoneNum;

    @Extra("email")
    @InstanceState
    String email;

    @Extra("verificationCode")
    @InstanceState
    String verificationCode;

    @Bean
    AccountService userService;

    @AfterViews
    void setupViews() {
        titleText.setText(R.string.register_setPassword);
        focusAndShowKeyboard(passwordEdit);
    }

    @FocusChange({R.id.editPassword, R.id.editConfirmPassword})
    void onPasswordFocusChanged(View v, boolean hasFocus) {
        String pwd = ((TextView) v).getText().toString();
        // A toast warns when either field loses focus holding an invalid password. The button
        // state itself is handled by updateDoneButton.
        if (!hasFocus && !AppUtils.isValidPassword(pwd)) {
            ToastUtils.show(R.string.INVALID_PASSWORD_FORMAT);
        }
    }

    @TextChange({R.id.editPassword, R.id.editConfirmPassword})
    void updateDoneButton() {
        String confirmPwd = confirmPasswordEdit.getText().toString();
        String password = passwordEdit.getText().toString();

        // Done is enabled only when both fields are non-empty, equal character for character, and
        // each passes isValidPassword.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPwd) || !confirmPwd.equals(password)
                || !AppUtils.isValidPassword(passwordEdit.getText().toString())
                || !AppUtils.isValidPassword(confirmPasswordEdit.getText().toString())) {
            doneButton.setEnabled(false);
            doneButton.setAlpha(0.3f);
        } else {
            doneButton.setEnabled(true);
            doneButton.setAlpha(1.0f);
        }
    }

    @Click(R.id.titlebar_back_btn)
    void onBackClick() {
        finish();
    }

    @Click(R.id.doneBtn)
    void onDoneClick() {
        hideSoftInput();
        // Without a network the tap returns with no dialog or message.
        if (!AppUtils.isNetworkAvailable(this)) {
            return;
        }

        showProgressDialog(R.string.registering);
        // The confirmation field is sent, trimmed. It equals the password field because Done
        // requires an exact match.
        String password = confirmPasswordEdit.getText().toString().trim();
        submitRegistration(password);
    }

    @Background(id = "task_network")
    void submitRegistration(String password) {
        // Runs off the UI thread, combining the extras with the new password into a single
        // register call.
        onRegisterResult(userService.register(phoneNum, email, verificationCode, password));
    }

    @UiThread
    void onRegisterResult(LoginOrRegisterResultBean loginResultBean) {
        dismissProgressDialog();
        // An errno of 0 opens activation with the ticket. The RESULT_OK set here is what
        // RegisterCloudActivity's request-code-2 handler checks before it finishes.
        if (loginResultBean.getErrno() == 0) {
            Intent intent = new Intent(this, BBSActivationActivity_.class);
            intent.putExtra("ticket", loginResultBean.getTicket());
            ActivityLauncher.start(this, intent);
            ToastUtils.show(R.string.register_success);
            setResult(RESULT_OK);
            finish();
        } else {
            // show the message mapped to the error code
            ToastUtils
                    .show(ErrorMessages.messageIds.get(loginResultBean.getErrno(), -1));
        }
    }

}
