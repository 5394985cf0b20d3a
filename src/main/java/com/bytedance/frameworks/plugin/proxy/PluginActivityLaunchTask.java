/*
 * Runnable that relaunches an activity intent through its owner after refreshing plugin state. It
 * resets the plugin manager if it is unavailable and removes the named plugin package when one is
 * given. It then calls owner.launchActivity with the stored intent and option.
 */
package com.bytedance.frameworks.plugin.proxy;

import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.frameworks.plugin.pm.PluginPackageManagerFacade;

class PluginActivityLaunchTask implements Runnable {
    final Intent intent;
    final String packageName;
    final Object option;
    final ActivityManagerHook.HttpUrlConnectionHolder owner;

    PluginActivityLaunchTask(ActivityManagerHook.HttpUrlConnectionHolder r2, String str, Intent intent, Object obj) {
        this.owner = r2;
        this.packageName = str;
        this.intent = intent;
        this.option = obj;
    }

    @Override
    public void run() {
        if (!PluginPackageManagerFacade.isPluginManagerAvailable()) {
            PluginPackageManagerFacade.resetPluginManager();
        }
        // A null or empty package name skips the removal.
        if (!TextUtils.isEmpty(this.packageName)) {
            PluginPackageManagerFacade.removePluginPackage(this.packageName);
        }
        this.owner.launchActivity(null, this.intent, 0, this.option, 0, true);
    }
}
