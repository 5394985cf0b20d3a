/*
 * Static entry points that pass each call to the LoginWorker held by AccountSdk and return its
 * result unchanged.
 */
package app.login.facade;

import app.account.AccountSdk;
import app.login.bean.LoginResultBean;

public class LoginFacade {

    public static boolean logout(String key,String ticket){
        return AccountSdk.getLoginWorker().logout(key,ticket);
    }

    public static int sendRegisterVerificationCode(String phoneNumber,String email){
        return AccountSdk.getLoginWorker().sendRegisterVerificationCode(phoneNumber,email);
    }

    public static int login(String userName, String password) {
        return AccountSdk.getLoginWorker().login(userName, password);
    }

    /**
     * The only method here that passes the worker to AccountSdk.checkInitialized before using it.
     * The others call the worker directly.
     */
    public static LoginResultBean loginWithVerifyCode(String userName, String password, String code) {
        AccountSdk.checkInitialized(AccountSdk.getLoginWorker());
        return AccountSdk.getLoginWorker().loginWithVerifyCode(userName, password, code);
    }


    public static int verifyCode(String phoneNumber, String email, String verificationCode) {
        return AccountSdk.getLoginWorker().verifyCode(phoneNumber, email, verificationCode);
    }

    /**
     * AccountCache passes its ticket and token here, and two empty strings from clearAccount.
     */
    public static void setCredentials(String credentials,String secret){

        AccountSdk.getLoginWorker().setCredentials(credentials,secret);

    }
}
