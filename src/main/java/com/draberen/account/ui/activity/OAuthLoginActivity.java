/*
 * Runs an OAuth sign-in with no layout of its own. onCreate starts authorization with a fresh
 * random state and request code 351. onActivityResult accepts the returned token only for result
 * code 300 with a state matching the one sent. An accepted token goes to BackgroundWorkService for
 * the account check. Any failure or state mismatch falls back to the password login screen, with a
 * toast unless the user cancelled.
 */
package com.draberen.account.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import app.account.AccountSdk;
import app.account.StringIds;
import app.helper.ActivityTransition;
import app.helper.ToastUtil;
import app.oauth.SmartisanOAuth;

import com.draberen.account.ui.service.BackgroundWorkService;
import com.draberen.bbs.utils.BbsLog;

public class OAuthLoginActivity extends AccountActivity {

    /**
     * The state sent with the authorization request; a reply carrying any other state is treated
     * as failed.
     */
    private String oauthState = null;

    private String accessToken = "";
    private String openId = "";
    private String expiresIn = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmartisanOAuth client = new SmartisanOAuth(this);
        oauthState = SmartisanOAuth.getRandomString();
        client.authorize(this, oauthState, 351, AccountSdk.getAccountCallBack().getAccountAuthScope());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean toastMsg = true;
        boolean action = false;

        switch (requestCode) {
            case 351: {
                switch (resultCode) {
                    case 300:
                        // Only a reply that echoes this activity's own state is accepted;
                        // otherwise action stays false and the failure path runs.
                        if (data.hasExtra("state") && oauthState != null && oauthState.equals(data.getStringExtra("state"))) {
                            accessToken = data.getStringExtra("access_token");
                            openId = data.getStringExtra("openid");
                            expiresIn = data.getStringExtra("expires_in");
                            action = true;
                        }
                        break;
                    case 301: // 301：用户取消授权，不提示；
                        toastMsg = false;
                        BbsLog.debugWithTag("OAuthLoginActivity", "oauth login canceled");
                        break;
                    default:
                        BbsLog.debugWithTag("OAuthLoginActivity", "oauth login canceled");
                }
            }
            break;
            // Any other request code keeps action false and toastMsg true, so it ends with the
            // failure toast and the password screen.
            default:
        }

        // finish() runs on every path.
        if (action) {
            checkOAuthAccount();
        } else {
            if (toastMsg) {
                ToastUtil.showToastRes(StringIds.login_cloud_oauth_failed);
            }
            goToLoginCloud();
        }

        finish();
    }

    /**
     * The account service checks the token's bind status and reports the login, or the need to
     * activate the forum account, to the app.
     */
    void checkOAuthAccount() {
        // Only the access token is sent, as request 8.
        BackgroundWorkService.enqueueRequest(8, accessToken);
    }

    private void goToLoginCloud() {
        Intent intent = new Intent();
        intent.setClass(this, LoginCloudActivity.class);
        intent.putExtra("title_bean", titleBean);
        ActivityTransition.startWithPopUp(this, intent);
    }
}
