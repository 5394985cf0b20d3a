/*
 * Runnable that starts a service intent after refreshing plugin state. It resets the plugin
 * manager if it is unavailable and removes the named plugin package if there is one. It then asks
 * the owner to resolve the intent and starts the result from the host app context.
 */
package com.bytedance.frameworks.plugin.proxy;

import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.frameworks.plugin.PluginApplication;
import com.bytedance.frameworks.plugin.pm.PluginPackageManagerFacade;

class PluginServiceStartTask implements Runnable {
    final Intent intent;
    final String packageName;
    final ActivityManagerHook.ServiceHook owner;

    PluginServiceStartTask(ActivityManagerHook.ServiceHook r2, String str, Intent intent) {
        this.owner = r2;
        this.packageName = str;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (!PluginPackageManagerFacade.isPluginManagerAvailable()) {
            PluginPackageManagerFacade.resetPluginManager();
        }
        if (!TextUtils.isEmpty(this.packageName)) {
            PluginPackageManagerFacade.removePluginPackage(this.packageName);
        }
        Intent resolveIntent = this.owner.resolveIntent(this.intent);
        // If the owner resolves the intent to null, no service is started.
        if (resolveIntent != null) {
            PluginApplication.getAppContext().startService(resolveIntent);
        }
    }
}
