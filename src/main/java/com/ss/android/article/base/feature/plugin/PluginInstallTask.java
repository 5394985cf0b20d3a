/*
 * Runs a plugin install away from the caller's thread. It asks the plugin package manager for a
 * result code for the APK path, turns any exception into -1, and posts a success or failure
 * runnable to the main looper.
 */
package com.ss.android.article.base.feature.plugin;

import plugin.download.LifecycleListener;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.frameworks.plugin.pm.PluginPackageManagerFacade;

final class PluginInstallTask implements Runnable {
    final String apkPath;
    final LifecycleListener callback;

    PluginInstallTask(String apkPath, LifecycleListener callback) {
        this.apkPath = apkPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        int result = 0;

        try {
            result = PluginPackageManagerFacade.getPluginFlags(this.apkPath, true, 0);
        } catch (Exception e) {
            // -1 is never 1, so a thrown install always takes the failure branch.
            result = -1;
        }

        if (this.callback != null) {
            // Callbacks are delivered on the main thread; 1 means the install succeeded
            if (result == 1) {
                (new Handler(Looper.getMainLooper())).post(new InstallSuccessTask(this));
            } else {
                (new Handler(Looper.getMainLooper())).post(new InstallFailureTask(this));
            }
        }

    }
}
