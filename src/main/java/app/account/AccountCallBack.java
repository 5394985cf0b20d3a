/*
 * Callbacks passed to AccountSdk.init, queried for settings and told of login-state changes.
 */
package app.account;

public interface AccountCallBack {
    boolean isEnabled();
    String getHttpUserAgent();
    String getAccountAuthScope();
    int getLoginDes();
    void onLoginStateChanged(int type, boolean isLogin);
}
