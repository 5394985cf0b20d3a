/*
 * Operations a login backend supplies for credentials, verification codes, registration, login and
 * logout. AccountSdk provides the instance that LoginFacade uses.
 */
package app.login.facade;

import android.widget.ImageView;

import app.login.bean.LoginResultBean;

public interface LoginWorker {
    /**
     * Receives AccountCache's ticket and token in that order, or two empty strings when the
     * account is cleared.
     */
    void setCredentials(String ticket, String token);

    int verifyCode(String phoneNumber, String email, String verificationCode);

    LoginResultBean registerAccount(String phoneNumber, String email, String verificationCode, String password);

    void loadVerifyCodeImage(ImageView imageView, String verifyCodeUrl);

    int login(String userName, String password);

    LoginResultBean loginWithVerifyCode(String userName, String password, String code);

    boolean logout(String key, String ticket);

    int sendRegisterVerificationCode(String phoneNumber, String email);
}
