/*
 * Static entry points for plugin work. They start an install on a new thread, check whether the
 * two known plugin packages are enabled, build explicit intents for activities inside plugin
 * packages, and pack the enabled states into a bit mask.
 */
package com.ss.android.article.base.feature.plugin;

import plugin.download.LifecycleListener;

import android.content.Intent;

import app.plugin.update.PluginUtils;

import com.bytedance.frameworks.plugin.pm.PluginPackageManagerFacade;

public class PluginManager {

    public static final String TAG = "d";
    public static final String PLUGIN_LIVE_PACKAGE_NAME = "com.ss.android.ugc.live";
    public static final String PLUGIN_LIVE_CHAT_PACKAGE_NAME = "com.ss.android.livechat";

    public static void startInstall(String apkPath, LifecycleListener callback) {
        // Each call starts a fresh thread with no pool or queue, so two calls run at the same
        // time.
        new Thread(new PluginInstallTask(apkPath, callback)).start();
    }

    public static boolean isLivePluginInstalled() {
        return PluginPackageManagerFacade.isPluginEnabled(PLUGIN_LIVE_PACKAGE_NAME);
    }

    public static boolean isLiveChatPluginInstalled() {
        return PluginPackageManagerFacade.isPluginEnabled(PLUGIN_LIVE_CHAT_PACKAGE_NAME);
    }

    public static Intent getHuoShanDetailIntent() {
        Intent intent = new Intent();
        // Only the component is set, with no action, data or extras, so callers add what the
        // target needs.
        intent.setClassName("com.ss.android.ugc.detail", "com.ss.android.ugc.detail.detail.ui.DetailActivity");
        return intent;
    }

    public static Intent getAwemeDetailIntent() {
        Intent intent = new Intent();
        intent.setClassName("com.ss.android.ugc.awemeplugin", "com.ss.android.ugc.awemeplugin.detail.ui.DetailActivity");
        return intent;
    }

    public static Intent getHuoShanChargeIntent() {
        Intent intent = new Intent();
        intent.setClassName("com.ss.android.ugc.live", "com.ss.android.ugc.live.core.ui.wallet.ChargeDealActvity");
        return intent;
    }

    public static String getPluginDownloadPath() {
        // Delegates each time without caching the path.
        return PluginUtils.getPluginDownloadPath();
    }

    /**
     * Bit 1: live plugin, bit 2: live chat plugin.
     */
    public static int getPluginInfo() {
        // Example: only the live chat plugin enabled gives 0 | 2 = 2; both give 3; neither gives
        // 0.
        int info = 0;
        if (isLivePluginInstalled()) {
            info |= 1;
        }
        if (isLiveChatPluginInstalled()) {
            info |= 2;
        }
        return info;
    }
}
