/*
 * Application base that keeps a static instance for getInst and decides whether the plugin
 * framework's onCreate runs. That onCreate always runs in the main process. In other processes it
 * runs only while a stored preference allows it. startActivity from the application is forced onto
 * a new task.
 */
package com.ss.android.common.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.analytics.hooks.app.AppHooks;
import app.base.core.res.AppConfig;
import app.prefs.SplashPermissionStore;

import com.bytedance.article.baseapp.app.slideback.ActivityStack;
import com.bytedance.frameworks.plugin.PluginApplication;
import com.ss.android.common.util.ProcessUtils;

public abstract class AbsApplication extends PluginApplication implements AppConfig, AppHooks {
    protected static AbsApplication instance;

    public static AbsApplication getInst() {
        return instance;
    }

    @Override
    public void onCreate() {
        if (ProcessUtils.isMainProcess(this)) {
            super.onCreate();
        } else {
            // Non-main processes first set up the splash permission store and global activity
            // callbacks. The flag defaults to true, so a missing preference still runs
            // super.onCreate.
            SharedPreferences preferences = this.getSharedPreferences("app_setting", Context.MODE_PRIVATE);
            boolean pluginAvailable = preferences.getBoolean("plugin_available_flag", true);
            SplashPermissionStore.init(this);
            ActivityStack.registerGlobalCallbacks(this);
            if (pluginAvailable) {
                super.onCreate();
            }

        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Starting from an application context needs FLAG_ACTIVITY_NEW_TASK
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        super.startActivity(intent);
    }
}
