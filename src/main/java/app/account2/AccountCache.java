/*
 * Holds the signed-in account in one process-wide instance and persists it as a JSON string passed
 * through CipherHelper.encrypt under the preference key "account". loadAccount restores it from
 * there. Setters and updateAccountInfo change memory only, and saveAccount must be called to write
 * the values out. updateAccountInfo and clearAccount also hand the current ticket and token to the
 * login worker through LoginFacade.setCredentials.
 */
package app.account2;

import app.account.AccountSdk;
import app.helper.crypto.CipherHelper;
import app.helper.PrefsHelper;
import app.login.facade.LoginFacade;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountCache {

    private String userName;
    private String password;
    private int accountType;
    private String nickname;
    private String cloudsyncUid;
    private String cloudsyncTicket;
    private String token;
    private String avatar;
    private long userId;
    private String userHash;

    /**
     * Created lazily by getInstance, which is synchronized so two threads cannot build separate
     * instances.
     */
    private static AccountCache instance;

    public static synchronized AccountCache getInstance() {
        if (instance == null) {
            instance = new AccountCache();
        }
        return instance;
    }


    private AccountCache() {
    }

    public void setUserNameAndPassword(String userName, String password){
        this.userName = userName;
        this.password = password;
    }

    /**
     * Leaves every field untouched when the preference is missing or empty. optString turns an
     * absent key into "" rather than null, and optLong and optInt turn one into 0.
     */
    public void loadAccount() {
        String data = PrefsHelper.getPreference(AccountSdk.getApplication(), "account");
        if (!TextUtils.isEmpty(data)) {
            try {
                data = CipherHelper.decrypt(data);
                JSONObject jsonObject = new JSONObject(data);
                nickname = jsonObject.optString("nickname");
                cloudsyncUid = jsonObject.optString("cloudsync_uid");
                cloudsyncTicket = jsonObject.optString("cloudsync_ticket");
                token = jsonObject.optString("token");
                avatar = jsonObject.optString("avatar");
                userId = jsonObject.optLong("userId");
                userHash = jsonObject.optString("hash");
                accountType = jsonObject.optInt("account_type");
                userName = jsonObject.optString("username");
                password = jsonObject.optString("password");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Either credential is enough: a non-empty ticket with an empty token still counts as logged
     * in.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(cloudsyncTicket) || !TextUtils.isEmpty(token);
    }

    /**
     * Writes nothing unless AccountSdk already holds an application. org.json drops a key whose
     * value is null, so a null field is reloaded as "".
     */
    public void saveAccount() {
        if (AccountSdk.getApplication() == null) {
            Log.i("AccountCache", "need to call initAccount() to init AccountCache in Application");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nickname", nickname);
            jsonObject.put("cloudsync_uid", cloudsyncUid);
            jsonObject.put("cloudsync_ticket", cloudsyncTicket);
            jsonObject.put("token", token);
            jsonObject.put("avatar", avatar);
            jsonObject.put("userId", userId);
            jsonObject.put("hash", userHash);
            jsonObject.put("account_type", accountType);
            jsonObject.put("username", userName);
            jsonObject.put("password", password);
            String cryptoJsonStr = CipherHelper.encrypt(jsonObject.toString());
            PrefsHelper.putPreference(AccountSdk.getApplication(), "account", cryptoJsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public int getAccountType() {
        return accountType;
    }

    public String getPassWord() {
        return password;
    }
    public String getTicket() {
        return cloudsyncTicket;
    }

    public String getToken() {
        return token;
    }
    public String getUserHash() {
        return userHash;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }


    public void setUserIdAndHash(long id, String hash) {
        this.userId = id;
        this.userHash = hash;
    }



    /**
     * Only non-empty arguments overwrite, and null or "" keeps the old value. For example,
     * updateAccountInfo("", "u1", null, "t1", null) changes just the uid and the token. The worker
     * then gets the unchanged ticket with "t1". Nothing is saved here.
     */
    public void updateAccountInfo(String nickname, String cloudsyncUid, String cloudsyncTicket, String token, String avatar) {

        if (!TextUtils.isEmpty(nickname)) {
            this.nickname = nickname;
        }
        if (!TextUtils.isEmpty(cloudsyncUid)) {
            this.cloudsyncUid = cloudsyncUid;
        }

        if (!TextUtils.isEmpty(cloudsyncTicket)) {
            this.cloudsyncTicket = cloudsyncTicket;
        }

        if (!TextUtils.isEmpty(token)) {
            this.token = token;
        }

        if (!TextUtils.isEmpty(avatar)) {
            this.avatar = avatar;
        }
        LoginFacade.setCredentials(this.cloudsyncTicket,this.token);
    }

    /**
     * Resets the account type, nickname, uid, ticket, token and avatar and removes the stored
     * preference. userName, password, userId and userHash stay in memory, so a later saveAccount
     * writes them back. The worker gets empty strings.
     */
    public void clearAccount() {
        accountType = 0;
        this.nickname = null;
        this.cloudsyncUid = null;
        this.cloudsyncTicket = null;
        this.token = null;
        this.avatar = null;
        PrefsHelper.removePreference(AccountSdk.getApplication(), "account");
        LoginFacade.setCredentials("","");
    }
}
