package com.draberen.bbs.activity;

import android.content.Intent;
import android.os.Bundle;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.TmpOAuthBean;
import com.draberen.bbs.beans.UserBean;
import com.draberen.bbs.service.AccountService;
import com.draberen.bbs.util.ActivityLauncher;
import com.draberen.bbs.util.Logger;
import com.draberen.bbs.util.ToastUtils;
import com.draberen.bbs.util.LocalPhoneHelper;
import com.draberen.oauth.OAuthClient;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;

/**
 * Screen with no layout that runs OAuth authorization, records the outcome and finishes. On
 * failure it opens the login screen.
 */
@EActivity
public class OAuthLoginActivity extends BaseActivity {

    @Bean
    AccountService accountService;

    private String oauthState = null;

    private String accessToken = "";
    private String openId = "";
    private String expiresIn = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OAuthClient client = new OAuthClient(this);
        // A random state is sent and must come back unchanged in the result.
        oauthState = OAuthClient.getRandomString();
        // Request code 351 must match the case in onActivityResult.
        client.authorize(this, oauthState, 351, "user_info,smartisan_bbs");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean toastMsg = true;
        boolean action = false;

        switch (requestCode) {
            case 351: {
                switch (resultCode) {
                    case 300:
                        // 300 is accepted only when the state matches. A mismatch is treated as a
                        // failure and shows the toast.
                        if (data.hasExtra("state") && oauthState != null && oauthState.equals(data.getStringExtra("state"))) {
                            accessToken = data.getStringExtra("access_token");
                            openId = data.getStringExtra("openid");
                            expiresIn = data.getStringExtra("expires_in");
                            action = true;
                        }
                        break;
                    case 301: // 301：用户取消授权，不提示；
                        toastMsg = false;
                        Logger.debug("OAuthLoginActivity", "oauth login canceled");
                        break;
                    // Any other result code counts as a failure and shows the toast.
                    default:
                        Logger.debug("OAuthLoginActivity", "oauth login canceled");
                }
            }
            break;
            default:
        }

        // Status 1 is stored before the account check, which later sets it to 2 or 3. finish()
        // runs on every path.
        if (action) {
            LocalPhoneHelper.setTmpOAuthBean(new TmpOAuthBean(accessToken, expiresIn, openId));
            LocalPhoneHelper.setOAuthStatus(1);
            checkOAuthAccount();
        } else {
            if (toastMsg) {
                ToastUtils.show(R.string.login_cloud_oauth_failed);
            }
            goToLoginCloud();
        }

        finish();
    }

    @Background(id = "task_network")
    void checkOAuthAccount() {
        UserBean userBean = accountService.getUserByAccessToken(accessToken);

        if (userBean != null) {
            if (!accountService.isOAuthAccountRegistered(LocalPhoneHelper.getUserTicket(), userBean.getUserName(), accessToken, false)) {
                Logger.warn("not register this account");
                LocalPhoneHelper.resetOAuthLogin();
                LocalPhoneHelper.setOAuthStatus(2);
            } else {
                LocalPhoneHelper.setOAuthOpenId(openId);
                LocalPhoneHelper.setOAuthExpiresIn(expiresIn);
                LocalPhoneHelper.setOAuthAccessToken(accessToken);
                LocalPhoneHelper.setOAuthStatus(3);

            }
        } else {
            // With no user found, status 3 is set and the stored OAuth data cleared.
            LocalPhoneHelper.setOAuthStatus(3);
            LocalPhoneHelper.clearOAuthData();

        }

        Intent intent = new Intent();
        intent.setAction("com.draberen.bbs.oauth_activation");
        sendBroadcast(intent);
    }

    private void goToLoginCloud() {
        Intent intent = new Intent();
        intent.setClass(this, LoginCloudActivity_.class);
        ActivityLauncher.startActivity(this, intent);
    }
}
