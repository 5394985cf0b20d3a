/*
 * Runs account work off the main thread. Static enqueue helpers pack a request into an Intent
 * whose "type" extra picks the action, and onHandleWork sends it to one handler per type. Handlers
 * call LoginFacade or the login worker, update the shared AccountCache singleton and the stored
 * "Ticket" preference, then report through the AccountSdk callback's state codes and through
 * EventBus result objects. Password login and registration both pass through handleLoginResult, so
 * cache updates and callbacks are the same for both. Logout and ticket sync use the "Ticket"
 * preference as a retry store for tickets whose logout call failed.
 */
package com.draberen.account.ui.service;

import app.account.AccountSdk;
import app.account.StringIds;
import app.account2.AccountCache;
import app.login.result.BoolResult;
import app.login.result.LoginResultHolder;
import app.login.result.RegisterResult;
import app.login.facade.LoginFacade;
import app.login.bean.LoginResultBean;
import app.helper.CommonHelper;
import app.helper.LoginUtils;
import app.helper.PrefsHelper;
import app.helper.ToastUtil;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

public class BackgroundWorkService extends JobIntentService {
    private static final String TAG = "BackgroundWorkService";
    /**
     * Action codes stored under KEY_ACTION_TYPE. enqueueRequest and enqueueVerify take the code
     * from the caller, so a value that matches none of these constants is silently ignored by
     * onHandleWork.
     */
    private static final int ACTION_SET_TICKET = 2;
    private static final int ACTION_LOGIN_RETRY = 3;
    private static final int ACTION_LOGIN_OAUTH = 4;
    private static final int ACTION_VERTIFY_LOGIN = 5;
    private static final int ACTION_VERTIFY_CODE = 6;
    private static final int ACTION_REGISTER = 7;
    private static final int ACTION_SYNC_ACCESS_TOKEN = 8;
    private static final int ACTION_AUTO_LOGIN = 9;
    private static final int ACTION_LOGOUT = 1;

    private static final String KEY_ACTION_TYPE = "type";

    /**
     * Queues a ticket for handleTicketSync without checking it; handleTicketSync itself skips an
     * empty ticket.
     */
    public static void enqueueTicket(String ticket) {
        Intent intent = new Intent();
        intent.putExtra(KEY_ACTION_TYPE, ACTION_SET_TICKET);
        intent.putExtra("ticket", ticket);
        // Every enqueue helper uses this same job id, as JobIntentService expects one fixed id per
        // service class.
        enqueueWork(AccountSdk.getApplication(), BackgroundWorkService.class, 20190708, intent);
    }

    /**
     * Queues a password login only when both user name and password are non-empty; otherwise it
     * only logs, and no LoginResultHolder is posted. The verify code may be null, and manualLogin
     * travels as the "from" extra.
     */
    public static void enqueueLogin(String userName, String password, String verifyCode, boolean manualLogin) {
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            Intent intent = new Intent();
            intent.putExtra(KEY_ACTION_TYPE, ACTION_LOGIN_RETRY);
            intent.putExtra("username", userName);
            intent.putExtra("password", password);
            intent.putExtra("verifyCode", verifyCode);
            intent.putExtra("from", manualLogin);
            enqueueWork(AccountSdk.getApplication(), BackgroundWorkService.class, 20190708, intent);
        } else {
            Log.i(TAG, "user name or password is null");
        }

    }

    /**
     * Queues any action by its raw type code, with one string under "default". handleAccessToken
     * reads that string as the access token; the other handlers ignore it.
     */
    public static void enqueueRequest(int reasone, String internal) {
        Intent intent = new Intent();
        intent.putExtra(KEY_ACTION_TYPE, reasone);
        intent.putExtra("default", internal);
        enqueueWork(AccountSdk.getApplication(), BackgroundWorkService.class, 20190708, intent);
    }

    /**
     * Drops the request only when phone and email are both empty, so either one alone is enough to
     * queue it.
     */
    public static void enqueueVerify(int action, String phone, String email, String verifyCode) {
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
            Log.i(TAG, "register data is null");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(KEY_ACTION_TYPE, action);
        intent.putExtra("phone", phone);
        intent.putExtra("email", email);
        intent.putExtra("verifyCode", verifyCode);
        enqueueWork(AccountSdk.getApplication(), BackgroundWorkService.class, 20190708, intent);
    }

    public static void enqueueRegister(String phone, String email, String password, String verifyCode) {
        // Registration needs all four values. When one is empty, a LoginResultHolder with a null
        // bean is posted at once, which subscribers see the same way as a failed login from
        // handleLoginResult.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(email)) {
            EventBus.getDefault().post(new LoginResultHolder(null));
            Log.i(TAG, "register data is null");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_ACTION_TYPE, ACTION_REGISTER);
        intent.putExtra("phone", phone);
        intent.putExtra("email", email);
        intent.putExtra("password", password);
        intent.putExtra("verifyCode", verifyCode);
        enqueueWork(AccountSdk.getApplication(), BackgroundWorkService.class, 20190708, intent);
    }

    /**
     * Runs on JobIntentService's worker thread. A missing type extra, or an unknown code such as
     * the default 0, is ignored without any callback or event.
     */
    @Override
    protected void onHandleWork(Intent intent) {
        if (null == intent) {
            return;
        }

        if (!intent.hasExtra(KEY_ACTION_TYPE)) {
            return;
        }

        int actionType = intent.getIntExtra(KEY_ACTION_TYPE, 0);

        switch (actionType) {
            case ACTION_LOGOUT:
                handleLogout(intent);
                break;
            case ACTION_SET_TICKET:
                handleTicketSync(intent);
                break;
            case ACTION_LOGIN_RETRY:
                handleLogin(intent);
                break;
            // The OAuth code goes to handleAutoLogin, which imports a cloud account first.
            // ACTION_AUTO_LOGIN below re-logs in with the cached ticket and reports failures.
            case ACTION_LOGIN_OAUTH:
                handleAutoLogin();
                break;
            case ACTION_VERTIFY_LOGIN:
                handleCheckAccount(intent);
                break;
            case ACTION_VERTIFY_CODE:
                handleVerifyCode(intent);
                break;
            case ACTION_REGISTER:
                handleRegister(intent);
                break;
            case ACTION_SYNC_ACCESS_TOKEN:
                handleAccessToken(intent);
                break;
            case ACTION_AUTO_LOGIN:
                autoLogin(false);
                break;
        }
    }

    /**
     * Checks the code with the server, then posts a RegisterResult flagged true that carries the
     * inputs back, so the subscriber can continue registration with the same phone, email and
     * code.
     */
    private void handleVerifyCode(Intent intent) {
        String phone = intent.getStringExtra("phone");
        String email = intent.getStringExtra("email");
        String verifyCode = intent.getStringExtra("verifyCode");
        int result = LoginFacade.verifyCode(phone, email, verifyCode);
        EventBus.getDefault().post(new RegisterResult(true, result, email, phone, verifyCode));
    }

    /**
     * Clears any logged-in account first, so a failed login leaves the cache empty instead of
     * still holding the previous user.
     */
    private void handleLogin(Intent intent) {
        if (AccountCache.getInstance().isLoggedIn()) {
            AccountCache.getInstance().clearAccount();
        }
        String userName = intent.getStringExtra("username");
        String password = intent.getStringExtra("password");
        String verifyCode = intent.getStringExtra("verifyCode");
        boolean manualLogin = intent.getBooleanExtra("from", false);
        handleLoginResult(userName, password, LoginFacade.loginWithVerifyCode(userName, password, verifyCode), manualLogin);
    }

    /**
     * The registration result takes the same path as a password login, with the phone number as
     * user name and manualLogin false. A failed ticket login after registering therefore still
     * reports state 3 or 4.
     */
    private void handleRegister(Intent intent) {
        String phone = intent.getStringExtra("phone");
        String email = intent.getStringExtra("email");
        String password = intent.getStringExtra("password");
        String verifyCode = intent.getStringExtra("verifyCode");
        LoginResultBean bean = AccountSdk.getLoginWorker().registerAccount(phone, email, verifyCode, password);
        handleLoginResult(phone, password, bean, false);
    }

    /**
     * Asks the server to send a registration code, then posts a RegisterResult flagged false that
     * carries only the result code.
     */
    private void handleCheckAccount(Intent intent) {
        String phone = intent.getStringExtra("phone");
        String email = intent.getStringExtra("email");
        int result = LoginFacade.sendRegisterVerificationCode(phone, email);
        EventBus.getDefault().post(new RegisterResult(false, result));
    }

    /**
     * Re-checks the cached ticket and does nothing unless the cache reports a logged-in account.
     * isAutoLogin true means the account was just imported, so a failure clears it silently
     * instead of reporting. For example, a result of -2 with isAutoLogin false reports state 4,
     * and any code other than 1, -1 or -2 reports 5.
     */
    private void autoLogin(boolean isAutoLogin) {
        if (!AccountCache.getInstance().isLoggedIn()) {
            return;
        }

        int result = LoginFacade.login(AccountCache.getInstance().getTicket(), null);
        if (result == 1) {
            AccountCache.getInstance().saveAccount();
            AccountSdk.getAccountCallBack().onLoginStateChanged(2, false);
        } else if (isAutoLogin) {
            AccountCache.getInstance().clearAccount();
        } else {
            if (result == -1) {
                AccountSdk.getAccountCallBack().onLoginStateChanged(3, false);
            } else if (result == -2) {
                AccountSdk.getAccountCallBack().onLoginStateChanged(4, false);
            } else {
                AccountSdk.getAccountCallBack().onLoginStateChanged(5, false);
            }
        }
    }

    /**
     * Logs in with a token passed through enqueueRequest. An empty token reports state 6 and posts
     * BoolResult(false). Otherwise the cache is set to type 2 and holds only the token before the
     * login call, so the token stays cached even if login fails; the account is saved only when
     * the result is 1.
     */
    private void handleAccessToken(Intent intent) {
        String accessToken = intent.getStringExtra("default");
        if (TextUtils.isEmpty(accessToken)) {
            Log.i(TAG, "accessToken is null.");
            AccountSdk.getAccountCallBack().onLoginStateChanged(6, false);
            EventBus.getDefault().post(new BoolResult(false));
            return;
        }
        AccountCache.getInstance().setAccountType(2);
        AccountCache.getInstance().updateAccountInfo("", "", "", accessToken, "");

        int result = LoginFacade.login(null, accessToken);
        if (result == 1) {
            AccountCache.getInstance().saveAccount();
            AccountSdk.getAccountCallBack().onLoginStateChanged(2, false);
        } else if (result == -1) {
            AccountSdk.getAccountCallBack().onLoginStateChanged(3, false);
        } else {
            AccountSdk.getAccountCallBack().onLoginStateChanged(4, false);
        }
        // BoolResult(true) is posted whatever the login result was; it means a token was present,
        // not that login succeeded.
        EventBus.getDefault().post(new BoolResult(true));
    }

    /**
     * Runs only when the cloud sync status is 3; any other status is logged and nothing is
     * reported. autoLogin is called only if importing the cloud account into the cache succeeded.
     */
    private void handleAutoLogin() {
        int status = LoginUtils.getCloudSyncStatus(AccountSdk.getApplication());
        if (3 != status) {
            Log.i(TAG, "auto login status:" + status);
            return;
        }

        if (LoginUtils.importCloudAccount(this)) {
            autoLogin(true);
        }
    }

    /**
     * A bean counts as success only when it is non-null with errno 0, and its ticket is then used
     * for the real login. On result 1 the cache is filled as account type 1 and saved, and state 2
     * is reported. When a non-manual login fails, result -1 fills the cache the same way without
     * saving it and reports state 3, and other codes report 4. A failed manual login reports no
     * state.
     */
    private void handleLoginResult(String userName, String password, LoginResultBean bean, boolean manualLogin) {
        if (null == bean || bean.getErrno() != 0) {
            Log.i(TAG, "account login failed:" + (null == bean ? "unkown" : bean.getErrno()));
        } else {
            int result = LoginFacade.login(bean.getTicket(), null);
            if (result == 1) {
                AccountCache.getInstance().setAccountType(1);
                AccountCache.getInstance().setUserIdAndHash(bean.getUserId(), bean.getHash());
                AccountCache.getInstance().setUserNameAndPassword(userName, password);
                AccountCache.getInstance().updateAccountInfo(null, null, bean.getTicket(), null, null);
                AccountCache.getInstance().saveAccount();
                AccountSdk.getAccountCallBack().onLoginStateChanged(2, manualLogin);
            } else if (!manualLogin) {
                if (result == -1) {
                    AccountCache.getInstance().setAccountType(1);
                    AccountCache.getInstance().setUserIdAndHash(bean.getUserId(), bean.getHash());
                    AccountCache.getInstance().setUserNameAndPassword(userName, password);
                    AccountCache.getInstance().updateAccountInfo(null, null, bean.getTicket(), null, null);
                    AccountSdk.getAccountCallBack().onLoginStateChanged(3, manualLogin);
                } else {
                    AccountSdk.getAccountCallBack().onLoginStateChanged(4, false);
                }
            }
        }
        // Every call here ends with this event, carrying a null bean when the login never started,
        // so UI waiting on it gets an answer either way.
        EventBus.getDefault().post(new LoginResultHolder(bean));
    }

    /**
     * The "from" extra defaults to false and is passed on unchanged with state 7.
     */
    private void handleLogout(Intent intent) {
        boolean bFromSever = intent.getBooleanExtra("from", false);
        // For type 1 the ticket is sent through logout. If that fails or there is no
        // network, it is kept under "Ticket" in prefs for handleTicketSync to try again.
        int type = AccountCache.getInstance().getAccountType();
        switch (type) {
            case 1:
                String ticket = AccountCache.getInstance().getTicket();
                boolean success = false;
                if (CommonHelper.isNetworkAvailable(AccountSdk.getApplication())) {
                    success = LoginFacade.logout("Ticket", ticket);
                } else {
                    ToastUtil.showToastRes(StringIds.no_network_error);
                }
                if (success) {
                    PrefsHelper.removePreference(AccountSdk.getApplication(), "Ticket");
                } else {
                    PrefsHelper.putPreference(AccountSdk.getApplication(), "Ticket", ticket);
                }
                break;
            // Type 2 accounts need no server call; only the local state below is cleared.
            case 2:
                break;
            // Type 3 accounts ask a cloud sync content provider to set login state 1. A null
            // bundle is logged as error and a missing result key as -2, and neither outcome
            // changes the steps that follow.
            case 3:
                Uri uri = Uri.parse("content://com.mitara.cloudsync.accountcenter");
                Bundle arg = new Bundle();
                arg.putInt("login_state", 1);
                Bundle bundle = AccountSdk.getApplication().getContentResolver().call(uri, "request_set_login_state", null, arg);
                Log.i(TAG, "logout:" + (null == bundle ? "error" : Integer.toString(bundle.getInt("result", -2))));
                break;
            default:
                Log.i(TAG, "logout unkwon type");
        }

        // These steps run for every account type, even when the server logout failed, so the user
        // is always logged out locally and state 7 is reported.
        AccountCache.getInstance().clearAccount();
        LoginFacade.setCredentials("", "");
        AccountSdk.getAccountCallBack().onLoginStateChanged(7, bFromSever);
    }

    /**
     * Makes its logout calls without a network check; a failed call only keeps that ticket for the
     * next sync.
     */
    private void handleTicketSync(Intent intent) {
        // retry the stored ticket, then keep the given ticket if its request fails
        String oldTicket = PrefsHelper.getPreference(BackgroundWorkService.this, "Ticket");

        if (!TextUtils.isEmpty(oldTicket)) {
            // The stored ticket is removed only once its logout succeeds.
            if (LoginFacade.logout("Ticket", oldTicket)) {
                PrefsHelper.removePreference(BackgroundWorkService.this, "Ticket");
            }
        }

        String tecket = intent.getStringExtra("ticket");
        // The new ticket is stored only if its logout fails. This replaces any older ticket still
        // kept under the same key.
        if (!TextUtils.isEmpty(tecket) && !LoginFacade.logout("Ticket", tecket)) {
            PrefsHelper.putPreference(BackgroundWorkService.this, "Ticket", tecket);
        }
    }

}
