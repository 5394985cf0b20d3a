/*
 * Builds an AppUpdater for this app's update config address with the app name and a fixed numeric
 * argument, turns on MD5 checking and the version message, and starts the check; only foreground
 * checks also check for OS updates.
 */
package com.draberen.bbs.utils;

import android.app.Activity;

import com.draberen.bbs.R;
import com.draberen.bbs.network.ServerUrls;
import com.draberen.updater.AppUpdater;

public class AppUpdateChecker {
    public static void checkUpdate(Activity context, boolean isBackground) {
        AppUpdater updater = new AppUpdater(context,
                ServerUrls.apply("https://config.example/config/app/update/bbs.json"),
                isBackground, context.getString(R.string.app_name), 3298079L);
        updater.setIsCheckMd5(true);
        updater.setVerisonMessage(R.string.check_update_message);
        updater.setNeedCheckOsUpdate(!isBackground);
        updater.checkUpdate();
    }
}
