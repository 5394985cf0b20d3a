/*
 * Receives login state events from the account SDK and turns them into app-side effects. Most
 * codes set the mall reload flag and post a StatusHolder on EventBus, while code 3 moves the app
 * into OAuth activation through a broadcast. It also gives the SDK its HTTP user agent, auth scope
 * and login title, and tells it whether it is enabled.
 */
package com.draberen.bbs;

import app.account.AccountCallBack;
import app.helper.CommonHelper;
import app.helper.PrefsHelper;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.draberen.bbs.status.StatusHolder;
import com.draberen.bbs.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

class AccountEventListener implements AccountCallBack {

    final BBSApplication app;

    AccountEventListener(BBSApplication app) {
        this.app = app;
    }

    @Override
    public void onLoginStateChanged(int event, boolean manualLogin) {
        switch (event){
            // States 2, 7 and 8 mark the mall for reload; states 4 and 5 only notify subscribers.
            case 2:
                PrefsHelper.setMallReloadFlag(BBSApplication.appContext, true);

                EventBus.getDefault().post(new StatusHolder(event));
                break;
            case 4:
            case 5:
                EventBus.getDefault().post(new StatusHolder(event));
                break;
            case 7:
            case 8:
                PrefsHelper.setMallReloadFlag(BBSApplication.appContext, true);
                EventBus.getDefault().post(new StatusHolder(event));
                break;
            // State 3 posts no StatusHolder. Instead it records OAuth status 2 and sends the
            // activation broadcast through the application.
            case 3:
                PrefsHelper.setMallReloadFlag(BBSApplication.appContext, true);
                UserUtils.setOAuthStatus(2);
                Intent intent = new Intent();
                intent.setAction("com.draberen.bbs.oauth_activation");
                app.sendBroadcast(intent);
                break;
            // Any other code, such as the 6 reported for an empty access token, is only logged.
            default:
                Log.i("onAccountEvent", "unkown event:" + event);
        }
    }

    @Override
    public String getHttpUserAgent() {
        // The version part falls back to the text "unkown" when the system property is unset.
        return "BBS Client/0.1.0 (Android; " + Build.MODEL + "; "
                + CommonHelper.getSystemProperty("ro.smartisan.version", "unkown") + ")";
    }

    @Override
    public boolean isEnabled() {
        // Returns the inverse of the stored network-prompt-first flag.
        return ! UserUtils.getNetworkPromotFirst();
    }

    @Override
    public String getAccountAuthScope(){
        return "user_info,smartisan_bbs";
    }

    @Override
    public int getLoginDes(){
        return R.string.login_cloud_title;
    }
}
