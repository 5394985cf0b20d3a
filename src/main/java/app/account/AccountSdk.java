/*
 * Keeps process-wide static state: init stores the Application and callback, then loads the cached
 * account. setLoginWorker needs init first; it stores the worker and starts background work. The
 * callback and worker getters throw NullPointerException until set, while getApplication just
 * returns null. The toast flag starts true and does not depend on init.
 */
package app.account;

import app.account2.AccountCache;
import app.helper.LoginUtils;
import app.login.facade.LoginWorker;

import android.app.Application;

import com.draberen.account.ui.service.BackgroundWorkService;

public class AccountSdk {
    private static Application application;
    private static AccountCallBack accountCallBack;
    private static LoginWorker loginWorker;
    private static boolean toastEnabled = true;

    public static boolean isToastEnable() {
        return toastEnabled;
    }

    public static AccountCallBack getAccountCallBack() {
        checkInitialized(accountCallBack);
        return accountCallBack;
    }

    public static Application getApplication() {
        return application;
    }

    public static LoginWorker getLoginWorker() {
        checkInitialized(loginWorker);
        return loginWorker;
    }

    public static void setLoginWorker(LoginWorker loginWorker) {
        // Throws before assigning if init has not run, so the worker stays unset.
        checkInitialized(application);
        AccountSdk.loginWorker = loginWorker;
        // A background request with code 4 is queued only when the cache reports no logged-in
        // account.
        if(!AccountCache.getInstance().isLoggedIn()) {
            BackgroundWorkService.enqueueRequest(4, null);
        }
        LoginUtils.runBackgroundTask((String) null);
    }

    public static void setToastEnable(boolean enable) {
        toastEnabled = enable;
    }

    public static void init(Application application, AccountCallBack accountCallBack) {
        AccountSdk.application = application;
        AccountSdk.accountCallBack = accountCallBack;

        AccountCache.getInstance().loadAccount();
    }

    public static void checkInitialized(Object obj) {
        if (obj == null) {
            throw new NullPointerException("need init Account in Application.onCreate()");
        }
    }

}
