/*
 * Reacts to the cloud account broadcast, dropping other actions, and then uses its extras to
 * remove a cached type-3 login, report state 8 or attempt a login. The login path branches on the
 * cached account type and the cloud sync status. It either skips, clears the cache and queues
 * request 4, or decrypts the broadcast password and queues a login. When a user is already logged
 * in, the broadcast must name that same account with a different password. Exceptions raised
 * anywhere in handling are caught and logged in onReceive.
 */
package com.draberen.account.ui.receiver;

import app.account.AccountSdk;
import app.account2.AccountCache;
import app.helper.LoginUtils;
import app.helper.crypto.CipherHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.draberen.account.ui.service.BackgroundWorkService;

public class SmileCloudLoginReceiver extends BroadcastReceiver {
    /**
     * Intent extra keys read from the broadcast: password, account name, phone, email, and the
     * remove and icon flags.
     */
    private final String extraPassword = "smartisan_cloud_sync_account_password";

    private final String extraName = "smartisan_cloud_sync_account_name";

    private final String extraPhone = "smartisan_cloud_sync_account_phone";

    private final String extraEmail = "smartisan_cloud_sync_account_email";

    /**
     * Only broadcasts with this action are handled, and any other action is logged and dropped.
     */
    private final String cloudAccountAction = "com.draberen.cloud.account";

    private final String extraRemove = "smartisan_cloud_sync_account_remove";
    private final String extraIcon = "smartisan_cloud_sync_account_icon";

    /**
     * Acts only when a type-3 account is logged in, clearing the cached account and reporting
     * state 7 to the SDK callback. Otherwise the broadcast changes nothing.
     */
    private void onCloudAccountRemoved() {
        if (AccountCache.getInstance().isLoggedIn() && AccountCache.getInstance().getAccountType() == 3) {
            AccountCache.getInstance().clearAccount();

            AccountSdk.getAccountCallBack().onLoginStateChanged(
                    7, true);
        }
    }

    @Override
    public void onReceive(Context context, Intent data) {

        Log.i("SmileCloudLoginReceiver", "smile cloud:" + data.getAction());
        if (!TextUtils.equals(data.getAction(), this.cloudAccountAction)) {
            Log.i("SmileCloudLoginReceiver", "app not init."+data.getAction());
            return;
        }
        try {
            // The remove flag takes precedence over the icon flag, and a broadcast with neither is
            // treated as a login request.
            if (data.getBooleanExtra(extraRemove, false)) {
                onCloudAccountRemoved();
            } else if (data.getBooleanExtra(extraIcon, false)) {
                AccountSdk.getAccountCallBack().onLoginStateChanged(8, true);
            } else {
                loginFromBroadcast(data);
            }
        } catch (Exception e) {
            // may receive dirty data in intent
            Log.i("SmileCloudLoginReceiver", "may receive dirty data in intent");
        }
    }

    private void loginFromBroadcast(Intent data) {

        if (AccountCache.getInstance().getAccountType() == 2) {
            Log.d("SmileCloudLoginReceiver", "oauth login");
            return;
        } else if (AccountCache.getInstance().getAccountType() == 3 && !AccountCache.getInstance().isLoggedIn()) {
            Log.d("SmileCloudLoginReceiver", "cloud sync login");
            return;
        } else if (AccountCache.getInstance().getAccountType() == 3 || LoginUtils.getCloudSyncStatus(AccountSdk.getApplication()) == 3) {
            if (AccountCache.getInstance().isLoggedIn())
                AccountCache.getInstance().clearAccount();
            BackgroundWorkService.enqueueRequest(4, null);

            Log.d("SmileCloudLoginReceiver", "cloud sync auto login");
        } else {
            // The SDK callback must be enabled and a password extra present before the password is
            // decrypted.
            if (!AccountSdk.getAccountCallBack().isEnabled()) {
                Log.d("SmileCloudLoginReceiver", "no permission to access network.");
                return;
            }

            String oname, opsd;
            if (TextUtils.isEmpty(data.getStringExtra(this.extraPassword))) {
                Log.d("SmileCloudLoginReceiver", "psd is null");
                return;
            }

            opsd = CipherHelper.decrypt(data.getStringExtra(this.extraPassword));
            // For a logged-in user with a user name, the broadcast must name the same account,
            // matching the phone extra first and then the email against the cached user name. No
            // match, or a decrypted password equal to the cached one, leaves the login untouched.
            if (AccountCache.getInstance().isLoggedIn() && !TextUtils.isEmpty(AccountCache.getInstance().getUserName())) {
                oname = data.getStringExtra(this.extraPhone);
                String email = data.getStringExtra(this.extraEmail);

                if (TextUtils.equals(AccountCache.getInstance().getUserName(), oname)) {
                    oname = oname;
                } else if (TextUtils.equals(AccountCache.getInstance().getUserName(), email)) {
                    oname = email;
                } else {
                    oname = null;
                }

                //user dismiss
                if (oname == null) {
                    Log.i("SmileCloudLoginReceiver", "user ignore login action");
                    return;
                }
                if (TextUtils.equals(opsd, AccountCache.getInstance().getPassWord())) {
                    Log.i("SmileCloudLoginReceiver", "pwd ignore login action");
                    return;
                }
            } else {
                // Without a logged-in user name, the name extra is taken as the account name.
                oname = data.getStringExtra(this.extraName);
            }
            // A login is queued only with both a non-empty name and a non-empty decrypted
            // password.
            if (TextUtils.isEmpty(oname) || TextUtils.isEmpty(opsd)) {
                Log.i("SmileCloudLoginReceiver", "account error:" + oname);
                return;
            }
            BackgroundWorkService.enqueueLogin(oname, opsd, null, true);
            Log.d("SmileCloudLoginReceiver", "psw login");
        }
    }
}
