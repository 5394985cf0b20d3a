/*
 * Serializable result of a login or registration call: an error number, a ticket, a
 * verification-code image URL, a user name, an id, a hash and an avatar URL. It has plain getters
 * and setters with no checks.
 */
package app.login.bean;

import java.io.Serializable;

public class LoginResultBean implements Serializable {

    private int errno;

    private String verifyCodeUrl, ticket;

    private String userName;

    private long userId;
    private String hash;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    private String avatarUrl;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getVerifyCodeUrl() {
        return verifyCodeUrl;
    }

    public void setVerifyCodeUrl(String verifyCodeUrl) {
        this.verifyCodeUrl = verifyCodeUrl;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String tiket) {
        this.ticket = tiket;
    }

    /**
     * Prints only errno, ticket and verifyCodeUrl, under the label LoginOrRegisterResultBean. The
     * user name, id, hash and avatar URL never show up in text built from it.
     */
    @Override
    public String toString() {
        return "LoginOrRegisterResultBean{" +
                "errno=" + errno +
                ", ticket='" + ticket + '\'' +
                ", verifyCodeUrl='" + verifyCodeUrl + '\'' +
                '}';
    }
}
