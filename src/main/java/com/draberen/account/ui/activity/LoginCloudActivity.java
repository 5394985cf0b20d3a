/*
 * Drives the password login screen. Two text watchers set the name and password flags, and
 * updateLoginButton turns those flags into an enabled or dimmed button. A tap on the button hands
 * the name, password and any captcha text to BackgroundWorkService. The answer comes back as a
 * LoginResultHolder posted on EventBus and handled on the main thread in onEvent, which either
 * finishes with RESULT_OK or passes the result to showLoginError. For codes 1301 to 1304, 1501 and
 * 1502, showLoginError stores the result's captcha URL, loads that image and reveals the captcha
 * row. From then on, the row's visibility makes an empty captcha block the next login.
 */
package com.draberen.account.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.account.AccountSdk;
import app.account.IdResources;
import app.account.LayoutIds;
import app.account.StringIds;
import app.account2.AccountCache;
import app.helper.ActivityTransition;
import app.helper.CommonHelper;
import app.helper.ErrorCodeMap;
import app.helper.ToastUtil;
import app.login.bean.LoginResultBean;
import app.login.result.LoginResultHolder;

import com.draberen.account.ui.service.BackgroundWorkService;
import com.draberen.bbs.R;
import com.draberen.bbs.network.ServerUrls;
import com.draberen.bbs.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login screen for name/password accounts. The account service signs in and answers with a
 * LoginResultHolder; an image captcha appears after certain server errors.
 */
public class LoginCloudActivity extends AccountActivity {

    EditText loginNameEdit;
    View verifyView;
    EditText verifyCodeInput;
    ImageView verifyIcon;
    EditText passwordEdit;
    TextView forgetPasswordText;
    Button loginButton;
    /**
     * Both flags start false, so the login button is enabled only when the latest check of each
     * field has passed. The text watchers set them.
     */
    boolean nameValid;
    boolean passwordValid;

    /**
     * Null until the first refresh or captcha error, then replaced by the URL in the server's
     * result; refreshVerifyCode falls back to the default captcha endpoint whenever it is empty.
     */
    private String verifyCodeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.login_clound_activity);
        setupTitleBar(StringIds.login, true, false);
        // initViews looks up views in the layout set just above, so it must follow setContentView
        // or every lookup would return null.
        initViews();
        // Registration comes last because the event handler touches the views.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no later login result is delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    void initViews() {
        loginNameEdit = (EditText) findViewById(IdResources.login_name);
        verifyView = findViewById(IdResources.verify_view);
        verifyCodeInput = (EditText) findViewById(IdResources.verify_code_input);
        verifyIcon = (ImageView) findViewById(IdResources.verify_icon);
        passwordEdit = (EditText) findViewById(IdResources.login_password);
        forgetPasswordText = (TextView) findViewById(IdResources.login_forget_password);
        loginButton = (Button) findViewById(IdResources.login_ok_btn);
        ((TextView) findViewById(IdResources.login_cloud_title)).setText(AccountSdk.getAccountCallBack().getLoginDes());
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // switched back on on the next line.
        forgetPasswordText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        forgetPasswordText.getPaint().setAntiAlias(true);
        loginNameEdit.addTextChangedListener(new LoginPhoneTextWatcher(this));
        passwordEdit.addTextChangedListener(new LoginPasswordTextWatcher(this));
        loginButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        verifyIcon.setOnClickListener(this);
        findViewById(IdResources.verify_refresh).setOnClickListener(this);
        findViewById(IdResources.login_cloud_account_register).setOnClickListener(this);
        // Runs while both flags are still false, so the button starts dimmed and disabled until
        // both watchers report valid input.
        updateLoginButton();
        showSoftInput2(loginNameEdit);
    }

    /**
     * Example: a valid name with an empty password leaves passwordValid false, so the button is
     * drawn at 0.3 alpha and ignores taps; only both flags true gives alpha 1 and enables it.
     */
    void updateLoginButton() {
        if (nameValid && passwordValid) {
            loginButton.setAlpha(1f);
            loginButton.setEnabled(true);
        } else {
            loginButton.setAlpha(0.3f);
            loginButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdResources.login_ok_btn) {
            onLoginClick();
        } else if (id == IdResources.login_forget_password) {
            onForgetPasswordClick();
        } else if (id == IdResources.login_cloud_account_register) {
            onRegisterClick();
        } else if (id == IdResources.verify_icon || id == IdResources.verify_refresh) {
            refreshVerifyCode();
        } else {
            // Any other clicked view is left to AccountActivity's handler.
            super.onClick(view);
        }
    }

    void onForgetPasswordClick() {
        hideSoftInput();

        Uri resetPwdUri = Uri.parse("https://account.forum.example/#/forgotPassword");
        Intent intent = new Intent(Intent.ACTION_VIEW, resetPwdUri);
        // FLAG_ACTIVITY_NEW_TASK starts the reset page in a separate task instead of stacking it
        // on this login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("create_new_tab", true);
        // The intent is pinned to the browser package only when that package can handle it.
        // Otherwise the system picks a handler for the URI.
        if (CommonUtils.isIntentResolvable(this, new Intent(intent).setPackage("com.android.browser"))) {
            intent.setPackage("com.android.browser");
        }
        startActivity(intent);
    }

    void refreshVerifyCode() {
        if (TextUtils.isEmpty(verifyCodeUrl)) {
            verifyCodeUrl = ServerUrls.apply("https://api-account.forum.example/v2/session/captcha/");
        }
        // The login worker loads the image again on every call, so both the icon and the refresh
        // button simply re-request the current URL.
        AccountSdk.getLoginWorker().loadVerifyCodeImage(verifyIcon, verifyCodeUrl);
    }

    void onLoginClick() {
        hideSoftInput();
        // With no network, only the dialog is shown and nothing is sent.
        if (!CommonHelper.isNetworkAvailable(this)) {
            showNoNetworkDialog();
        } else {
            String verifyCode = verifyCodeInput.getText().toString().trim();
            // The captcha is required only once its row is visible; an empty entry then shows the
            // message mapped to code 1502 and stops the login.
            if (isVerifyCodeVisible() && TextUtils.isEmpty(verifyCode)) {
                ToastUtil.showToastRes(ErrorCodeMap.errorCodes.get(1502));
            } else {
                // Temporarily disables the button, with 1000 passed to the helper, so a quick
                // second tap does not enqueue a second login.
                CommonHelper.disableClickTemporarily(loginButton, 1000);
                String loginName = loginNameEdit.getText().toString().trim();
                // Unlike the name and the captcha, the password is not trimmed, so leading or
                // trailing spaces are sent as typed.
                String loginPassword = passwordEdit.getText().toString();
                showToast(StringIds.login_progress_dialog_msg);
                // A forum account not yet activated is reported to the app, which offers activation.
                BackgroundWorkService.enqueueLogin(loginName, loginPassword, verifyCode, false);
            }
        }
    }

    void onRegisterClick() {
        // This screen finishes before the register screen starts. FLAG_ACTIVITY_FORWARD_RESULT
        // hands the register screen's result to whoever started this login, so that caller still
        // receives one.
        finish();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.setClass(this, RegisterCloudActivity.class);
        intent.putExtra("title_bean", titleBean);
        ActivityTransition.startWithPopUp(this, intent);
    }

    /**
     * The service has saved the account, or cached it for activation, when the login went
     * through; any other answer is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginResultHolder event) {
        hideLoading();
        LoginResultBean resultBean = event.getResiltBean();
        // Success needs all three conditions: a non-null result, errno 0 and a logged-in account
        // cache. Errno 0 without a logged-in cache goes to showLoginError instead.
        if (resultBean != null && resultBean.getErrno() == 0 && AccountCache.getInstance().isLoggedIn()) {
            setResult(RESULT_OK);
            finish();
        } else if (resultBean != null) {
            showLoginError(resultBean);
        }
    }

    /**
     * Touches views, so it must run on the UI thread. Codes missing from ErrorCodeMap fall back
     * to UNKOWN_ERROR. A login the account server took but the forum did not shows
     * login_get_id_fail.
     */
    void showLoginError(LoginResultBean resultBean) {
        int errorCode = resultBean.getErrno();
        long userId = resultBean.getUserId();
        // Example: errno 0 with userId 0 shows only login_get_id_fail and skips both the message
        // lookup and the captcha switch.
        if (errorCode == 0 && userId == 0) {
            ToastUtil.showToastRes(StringIds.login_get_id_fail);
        } else {
            if (ErrorCodeMap.errorCodes.indexOfKey(errorCode) >= 0) {
                // While the captcha row is already showing, code 1501 shows the message mapped to
                // 1107 instead of its own.
                if (errorCode == 1501 && isVerifyCodeVisible()) {
                    ToastUtil.showToastRes(ErrorCodeMap.errorCodes.get(1107));
                } else {
                    ToastUtil.showToastRes(ErrorCodeMap.errorCodes.get(errorCode));
                }
            } else {
                ToastUtil.showToastRes(StringIds.UNKOWN_ERROR);
            }

            // Example: errno 1302 first shows its mapped message, then stores the result's captcha
            // URL, loads that image and reveals the captcha row. Codes outside this list leave the
            // row as it is.
            switch (errorCode) {
                case 1301:
                case 1302:
                case 1303:
                case 1304:
                case 1501:
                case 1502:
                    // The stored value may be empty, in which case refreshVerifyCode uses the
                    // default endpoint.
                    verifyCodeUrl = resultBean.getVerifyCodeUrl();
                    refreshVerifyCode();
                    showVerifyCode();
                    break;
                default:
                    break;
            }
        }
    }

    private boolean isVerifyCodeVisible() {
        return verifyView.getVisibility() == View.VISIBLE;
    }

    private void showVerifyCode() {

        // Only the first captcha error changes the layout; later calls find the row visible and do
        // nothing.
        if (!isVerifyCodeVisible()) {
            verifyView.setVisibility(View.VISIBLE);
            int passwordLeftPadding = passwordEdit.getPaddingLeft();
            int passwordRightPadding = passwordEdit.getPaddingRight();
            // Setting a background drawable can replace the view's padding with the drawable's own
            // padding. Left and right are read beforehand and put back, while top and bottom
            // become 0.
            passwordEdit.setBackgroundResource(R.drawable.login_edittext_middle_bg);
            passwordEdit.setPadding(passwordLeftPadding, 0, passwordRightPadding, 0);
        }
    }
}
