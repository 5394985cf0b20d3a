package com.draberen.bbs.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.account.AccountSdk;
import app.account.sdk.header.HeaderProvider;
import app.account2.AccountCache;
import app.helper.ActivityTransition;
import app.helper.CommonHelper;
import app.helper.ErrorCodeMap;
import app.helper.PrefsHelper;
import app.helper.ToastUtil;
import app.login.bean.LoginResultBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.draberen.account.ui.activity.RegisterCloudActivity;
import com.draberen.account.ui.service.BackgroundWorkService;
import com.draberen.bbs.R;
import com.draberen.bbs.network.BbsApiClient2;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.CommonUtils;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Login screen for name/password accounts. An image captcha appears after certain server errors,
 * and the ticket of the last login result is kept in loginResult until login completes or the
 * screen is destroyed.
 */
@EActivity(R.layout.login_clound_activity)
public class LoginCloudActivity extends BaseActivity {

    @ViewById(R.id.login_name)
    EditText loginNameEdit;
    @ViewById(R.id.verify_view)
    View verifyView;
    @ViewById(R.id.verify_code_input)
    EditText verifyCodeInput;
    @ViewById(R.id.verify_icon)
    ImageView verifyIcon;
    @ViewById(R.id.login_password)
    EditText passwordEdit;
    @ViewById(R.id.login_forget_password)
    TextView forgetPasswordText;
    @ViewById(R.id.login_ok_btn)
    Button loginButton;
    @ViewById(R.id.titlebar_back_btn)
    TextView titlebarBackButton;
    @ViewById(R.id.titlebar_right_btn)
    TextView titlebarRightButton;
    /**
     * Both flags start false, so the login button is enabled only when the latest check of each
     * field has passed.
     */
    private boolean nameValid;
    private boolean passwordValid;

    @Bean
    BbsApiClient2 accountService;
    /**
     * Stays null until the server supplies a captcha URL. refreshVerifyCode uses a fixed address
     * while it is null or empty.
     */
    private String verifyCodeUrl;

    /**
     * loginResult will save when onSaveInstanceState, not reInit in onCreate;
     */
    @InstanceState
    LoginResultBean loginResult;

    /**
     * Created on the first captcha refresh and reused after that.
     */
    private VerifyImageLoader verifyImageLoader = null;

    /**
     * Both overrides cast the model to String, so any other model type throws ClassCastException.
     */
    private class VerifyImageLoader extends BaseGlideUrlLoader {

        public VerifyImageLoader() {
            super(getApplicationContext());
        }

        @Override
        protected String getUrl(Object model, int width, int height) {
            return resolveUrl((String) model, width, height);
        }

        @Override
        protected Headers getHeaders(Object model, int width, int height) {
            return createHeaders((String) model, width, height);
        }

        protected String resolveUrl(String model, int width, int height) {
            BbsLog.debug("VerifyImageLoader url=" + model);
            return model;
        }

        protected Headers createHeaders(String model, int width, int height) {
            // HeaderProvider is read on every getHeaders call, not once when the loader is built.
            return new Headers() {

                @Override
                public Map<String, String> getHeaders() {
                    return HeaderProvider.getHeaders();
                }

            };
        }
    }

    @AfterViews
    void initViews() {
        // setFlags replaces all paint flags, including anti-aliasing, so anti-aliasing is switched
        // back on right after.
        forgetPasswordText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        forgetPasswordText.getPaint().setAntiAlias(true);
        titlebarBackButton.setVisibility(View.VISIBLE);
        titlebarBackButton.setBackgroundResource(R.drawable.titlebar_btn_selector);
        titlebarRightButton.setVisibility(View.INVISIBLE);
        showKeyboard(loginNameEdit);
    }

    /**
     * Runs on every edit of either field. Each call rechecks only the field that changed and keeps
     * the other field's last result. The name is trimmed, but the password is checked as typed,
     * which is also the form onLoginClick sends.
     */
    @TextChange({R.id.login_name, R.id.login_password})
    void onInputTextChanged(TextView view, CharSequence text) {
        int resId = view.getId();
        if (resId == R.id.login_name) {
            String name = text.toString().trim();
            if (CommonHelper.isPhoneNumber(name)) {
                nameValid = true;
            } else if (CommonHelper.isEmail(name)) {
                nameValid = true;
            } else {
                nameValid = false;
            }
        } else if (resId == R.id.login_password) {
            if (CommonHelper.isValidPasswordLength(text.toString())) {
                passwordValid = true;
            } else {
                passwordValid = false;
            }
        }

        if (nameValid && passwordValid) {
            loginButton.setAlpha(1f);
            loginButton.setEnabled(true);
        } else {
            // Dimmed to 30% opacity while disabled.
            loginButton.setAlpha(0.3f);
            loginButton.setEnabled(false);
        }
    }

    @Click(R.id.titlebar_back_btn)
    void onBackClick() {
        hideKeyboard();
        finish();
    }

    @Click(R.id.login_forget_password)
    void onForgetPasswordClick() {
        hideKeyboard();

        Uri resetPwdUri = Uri.parse("https://account.forum.example/#/forgotPassword");
        Intent intent = new Intent(Intent.ACTION_VIEW, resetPwdUri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("create_new_tab", true);
        // The intent is pinned to the browser package only when that package can handle it.
        // Otherwise the system picks a handler for the URI.
        if (CommonUtils.isIntentResolvable(this, new Intent(intent).setPackage("com.android.browser"))) {
            intent.setPackage("com.android.browser");
        }
        startActivity(intent);
    }

    /**
     * Also called from showLoginError after the server sends a new captcha URL.
     */
    @Click({R.id.verify_icon, R.id.verify_refresh})
    void refreshVerifyCode() {

        if (verifyImageLoader == null) {
            verifyImageLoader = new VerifyImageLoader();
        }

        if (TextUtils.isEmpty(verifyCodeUrl)) {
            verifyCodeUrl = "https://api-account.forum.example/v2/session/captcha/";
        }
        Glide.with(this).using(verifyImageLoader).load(verifyCodeUrl).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.login_code_fail)
                .fitCenter().into(verifyIcon);
    }

    @Click(R.id.login_ok_btn)
    void onLoginClick() {
        hideKeyboard();
        // Nothing is sent while offline, or while the captcha is shown but left empty.
        if (!CommonHelper.isNetworkAvailable(this)) {
            ToastUtil.showToastRes(R.string.no_network_dialog_message);
        } else {
            String verifyCode = verifyCodeInput.getText().toString().trim();
            if (isVerifyCodeVisible() && TextUtils.isEmpty(verifyCode)) {
                ToastUtil.showToastRes(ErrorCodeMap.errorCodes.get(1502));
            } else {
                CommonHelper.disableClickTemporarily(loginButton, 1000);
                String loginName = loginNameEdit.getText().toString().trim();
                String loginPassword = passwordEdit.getText().toString();
                showMessage(R.string.login_progress_dialog_msg);
                // A ticket or access token whose earlier logout failed is sent for logout again
                // before the new login.
                String userLoginFailedTicket = PrefsHelper.getPreference(this, "Ticket");
                String userLoginFailedAccessToken = AccountCache.getInstance().getToken();
                if (!TextUtils.isEmpty(userLoginFailedTicket) || !TextUtils.isEmpty(userLoginFailedAccessToken)) {
                    saveTicket(userLoginFailedTicket, userLoginFailedAccessToken);
                }

                // A successful earlier result, from a previous attempt or from restored state,
                // still holds a live ticket. It is logged out before doLogin replaces loginResult.
                if (null != loginResult && loginResult.getErrno() == 0) {
                    saveTicket(loginResult.getTicket(), userLoginFailedAccessToken);
                }

                doLogin(loginName, loginPassword, verifyCode);
            }
        }
    }

    @Click(R.id.login_cloud_account_register)
    void onRegisterClick() {
        // This screen finishes first. FLAG_ACTIVITY_FORWARD_RESULT passes the register screen's
        // result on to this screen's caller.
        finish();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.setClass(this, RegisterCloudActivity.class);
        ActivityTransition.startWithPopUp(this, intent);
    }

    /**
     * Runs off the UI thread. The result goes into the loginResult field because
     * onActivationResult and onDestroy read it later. The progress dialog is dismissed on every
     * path, including when the activation screen opens.
     */
    @Background(id = "task_network")
    void doLogin(String loginName, String loginPassword, String verifyCode) {
        loginResult = accountService.loginWithVerifyCode(loginName, loginPassword, verifyCode);
        if (loginResult.getErrno() == 0) {
            // start activation if user not active.
            if (accountService.login(loginResult.getTicket(), AccountCache.getInstance().getToken()) == 1) {
                completeLogin(loginResult);
            } else {
                // The activation screen binds the cached ticket.
                AccountCache.getInstance().updateAccountInfo(null, null, loginResult.getTicket(), null, null);
                Intent i = new Intent(this, BBSActivationActivity_.class);
                i.putExtra("ticket", loginResult.getTicket());
                // Request code 0 must match @OnActivityResult(0).
                ActivityTransition.startWithSlideAnim(this, i, false, 0);
            }
        } else {
            showLoginError(loginResult);
        }
        hideProgress();
    }

    /**
     * Logs out the ticket through the account service, which first retries a ticket whose earlier
     * logout failed and keeps this one under "Ticket" if its logout fails too.
     */
    @Background(id = "task_network")
    void saveTicket(String oldTicket, String localPhoneHelperTmpToken) {
        BackgroundWorkService.enqueueTicket(oldTicket);
    }

    /**
     * Relies on loginResult from doLogin. It is kept in instance state, so it survives recreation
     * while the activation screen is open.
     */
    @OnActivityResult(0)
    void onActivationResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // login done.
            ToastUtil.showToastRes(R.string.activation_success);
            completeLogin(loginResult);
        } else {
            ToastUtil.showToastRes(R.string.activation_falied);
        }
    }

    @Background(id = "task_network")
    void completeLogin(LoginResultBean resultBean) {
        // The ticket is stored before getUserIdAndHash, which takes no ticket argument. A user id
        // of 0 counts as failure even when errno is 0, and showLoginError then shows
        // login_get_id_fail. On success the account is saved and the app told of the login.
        AccountCache.getInstance().setAccountType(1);
        AccountCache.getInstance().updateAccountInfo(null, null, resultBean.getTicket(), null, null);
        resultBean = accountService.getUserIdAndHash(true);
        if (resultBean.getUserId() == 0) {
            showLoginError(resultBean);
        } else {
            AccountCache.getInstance().setUserIdAndHash(resultBean.getUserId(), resultBean.getHash());
            AccountCache.getInstance().saveAccount();
            AccountSdk.getAccountCallBack().onLoginStateChanged(2, true);
            finishWithSuccess();
        }
    }

    @UiThread
    void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Touches views, so it must run on the UI thread. Codes missing from ErrorCodeMap fall back
     * to UNKOWN_ERROR.
     */
    @UiThread
    void showLoginError(LoginResultBean resultBean) {
        int errorCode = resultBean.getErrno();
        long userId = resultBean.getUserId();
        if (errorCode == 0 && userId == 0) {
            ToastUtil.showToastRes(R.string.login_get_id_fail);
        } else {
            if (ErrorCodeMap.errorCodes.indexOfKey(errorCode) >= 0) {
                // While the captcha is shown, 1501 displays the text for 1107 instead of its own.
                if (errorCode == 1501 && isVerifyCodeVisible()) {
                    ToastUtil.showToastRes(ErrorCodeMap.errorCodes.get(1107));
                } else {
                    ToastUtil.showToastRes(ErrorCodeMap.errorCodes.get(errorCode));
                }
            } else {
                ToastUtil.showToastRes(R.string.UNKOWN_ERROR);
            }

            // These codes load the captcha from the URL sent by the server and reveal it. An empty
            // URL falls back to the fixed default.
            switch (errorCode) {
                case 1301:
                case 1302:
                case 1303:
                case 1304:
                case 1501:
                case 1502:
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

        // Only the first call changes the layout.
        if (!isVerifyCodeVisible()) {
            verifyView.setVisibility(View.VISIBLE);
            // Horizontal padding is read before setBackgroundResource because a new background can
            // replace padding with the drawable's own. Vertical padding becomes 0.
            int passwordLeftPadding = passwordEdit.getPaddingLeft();
            int passwordRightPadding = passwordEdit.getPaddingRight();
            passwordEdit.setBackgroundResource(R.drawable.login_edittext_middle_bg);
            passwordEdit.setPadding(passwordLeftPadding, 0, passwordRightPadding, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The user is leaving without completing login. The ticket of the last result, successful
        // or not, is logged out and the result dropped.
        if (!AccountCache.getInstance().isLoggedIn()) {
            if (null != loginResult) {
                saveTicket(loginResult.getTicket(), AccountCache.getInstance().getToken());
                loginResult = null;
            }
        }
    }
}
