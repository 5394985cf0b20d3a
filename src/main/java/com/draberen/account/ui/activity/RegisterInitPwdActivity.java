/*
 * Second registration step, where the user sets a password for the phone, email and verification
 * code passed in the launching intent. Both password fields share one watcher that enables the
 * done button only when they match and each passes the length check. Pressing done queues a
 * register request on BackgroundWorkService, and the LoginResultHolder event posted back on the
 * main thread either shows a mapped error toast or finishes with RESULT_OK.
 */
package com.draberen.account.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.account.IdResources;
import app.account.LayoutIds;
import app.account.StringIds;
import app.helper.CommonHelper;
import app.helper.ErrorCodeMap;
import app.helper.ToastUtil;
import app.login.result.LoginResultHolder;

import com.draberen.account.ui.service.BackgroundWorkService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import smartisan.widget.editor.LabelEditor;

public class RegisterInitPwdActivity extends AccountActivity {
    String verifyCode;
    String phone;
    String email;
    LabelEditor passwordEditor;
    LabelEditor confirmPasswordEditor;
    Button doneButton;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginResultHolder event) {
        hideLoading();
        // Re-enables the done button, which onClick disabled, according to the current field
        // contents.
        updateDoneButton();
        // A null result is shown as error 1002; a nonzero errno is looked up in
        // ErrorCodeMap.errorCodes with -1 passed as the default.
        if (event.getResiltBean() == null) {
            ToastUtil.showToastRes(ErrorCodeMap.errorCodes.get(1002, -1));
        } else if (event.getResiltBean().getErrno() != 0) {
            ToastUtil.showToastRes(ErrorCodeMap.errorCodes.get(event.getResiltBean().getErrno(), -1));
        } else {
            // RegisterCloudActivity finishes itself with RESULT_OK when this result reaches it
            // under request code 2.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        setContentView(LayoutIds.register_init_pwd_activity);
        setupTitleBar(StringIds.register_setPassword, true, false);
        initViews();
        showSoftInput2(passwordEditor.getEditor());
        // Registered after the views exist because the event handler touches doneButton; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    void initViews() {
        doneButton = (Button) findViewById(IdResources.doneBtn);
        doneButton.setOnClickListener(this);
        confirmPasswordEditor = (LabelEditor) findViewById(IdResources.editConfirmPassword);
        passwordEditor = (LabelEditor) findViewById(IdResources.editPassword);
        passwordEditor.getEditor().setOnFocusChangeListener(new RegisterInitPwdFocusListener(this));
        RegisterInitPwdTextWatcher watcher = new RegisterInitPwdTextWatcher(this);
        passwordEditor.getEditor().addTextChangedListener(watcher);
        confirmPasswordEditor.getEditor().addTextChangedListener(watcher);
        // Both editors get the wider of the two label widths, so their input areas start at the
        // same position.
        alignLabelWidths(passwordEditor, confirmPasswordEditor);
    }

    private void alignLabelWidths(LabelEditor left, LabelEditor right) {
        int maxLabelWidth = Math.max(left.getLeftLabelWidth(), right.getLeftLabelWidth());
        left.setLeftLabelWidth(maxLabelWidth);
        right.setLeftLabelWidth(maxLabelWidth);
    }

    private void readIntentExtras() {
        phone = getIntent().getStringExtra("phone");
        email = getIntent().getStringExtra("email");
        verifyCode = getIntent().getStringExtra("verifyCode");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdResources.doneBtn) {
            hideSoftInput();
            // Without a network the click only hides the keyboard.
            if (CommonHelper.isNetworkAvailable(this)) {
                showToast(StringIds.registering);
                // Only the confirmation field is read; the button is enabled only when it equals
                // the first field.
                String password = confirmPasswordEditor.getEditor().getText().toString().trim();
                doneButton.setEnabled(false);
                BackgroundWorkService.enqueueRegister(phone, email, password, verifyCode);
            }
        } else {
            // Any other view falls through to AccountActivity's click handling.
            super.onClick(view);
        }
    }

    void updateDoneButton() {
        String confirm = confirmPasswordEditor.getEditor().getText().toString();
        String init = passwordEditor.getEditor().getText().toString();
        // "abc123" in both fields enables the button only if isValidPasswordLength accepts it;
        // "abc123" and "abc124" leave it disabled.
        if (!TextUtils.isEmpty(init) && !TextUtils.isEmpty(confirm) && confirm.equals(init)) {
            if (CommonHelper.isValidPasswordLength(passwordEditor.getEditor().getText().toString())
                    && CommonHelper.isValidPasswordLength(confirmPasswordEditor.getEditor().getText().toString())) {
                doneButton.setEnabled(true);
                return;
            }
        }
        doneButton.setEnabled(false);
    }

    void onPasswordFocusChanged(View v, boolean hasFocus) {
        // The length check runs only when the password field loses focus and shows a toast; it
        // does not block typing or change the button.
        if (!hasFocus) {
            String passwordSeq = ((TextView) v).getText().toString();
            if (!CommonHelper.isValidPasswordLength(passwordSeq)) {
                ToastUtil.showToastRes(StringIds.INVALID_PASSWORD_FORMAT);
            }
        }
    }
}
