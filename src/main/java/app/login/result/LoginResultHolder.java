/*
 * Wraps a single LoginResultBean that is fixed at construction and returned unchanged by
 * getResiltBean.
 */
package app.login.result;

import app.login.bean.LoginResultBean;

public class LoginResultHolder {

    private LoginResultBean resultBean;

    public LoginResultHolder(LoginResultBean resultBean){
        this.resultBean = resultBean;
    }

    public LoginResultBean getResiltBean(){
        return resultBean;
    }
}
