/*
 * Hands login to an external accounts activity and acts on its result. onCreate launches that
 * activity with request code 109 and sets the cached account type to 3; when it returns RESULT_OK
 * and no account is logged in, the cloud account is imported and request 9 is queued, or the
 * in-app login screen opens if the import fails. This activity finishes after any result.
 */
package com.draberen.account.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import app.account.AccountSdk;
import app.account2.AccountCache;
import app.helper.ActivityTransition;
import app.helper.LoginUtils;

import com.draberen.account.ui.service.BackgroundWorkService;

public class TransformActivity extends AccountActivity {

    void startAccountLogin() {
        setupTitleBar(0, false, false);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.setComponent(new ComponentName("com.mitara.cloudsync", "com.mitara.accounts.AccountsActivity"));
        intent.putExtra("smartisan_origin_app_tag", "forcetouch_login");
        ActivityTransition.startWithPopUpAnim(this, intent, false, 109);
        AccountCache.getInstance().setAccountType(3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and canceled results go straight to finish.
        if (requestCode == 109 && resultCode == RESULT_OK) {
            if (!AccountCache.getInstance().isLoggedIn()) {
                if (LoginUtils.importCloudAccount(this)) {
                    BackgroundWorkService.enqueueRequest(9, null);
                } else {
                    LoginUtils.startLogin(this, titleBean, 1);
                }
            } else {
                // When already logged in, the SDK callback is told state 2 instead of starting a
                // login.
                AccountSdk.getAccountCallBack().onLoginStateChanged(2, false);
                Log.i("TransformActivity", "app has logined");
            }
        }
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startAccountLogin();
    }
}
