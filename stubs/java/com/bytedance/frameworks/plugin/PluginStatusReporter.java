// Stand-in for the plugin framework's status reporter (not served by Maven Central): broadcasts ACTION_REPORTER within the app.
package com.bytedance.frameworks.plugin;

import android.content.Context;
import android.content.Intent;

public class PluginStatusReporter {
    // type 1 install, 2 uninstall, 3 resolve
    private static void report(int type, String packageName, int status, String msg, int versionCode) {
        Context context = PluginApplication.getAppContext();
        Intent intent = new Intent("com.bytedance.frameworks.plugin.ACTION_REPORTER");
        intent.putExtra("type", type);
        intent.putExtra("packageName", packageName);
        intent.putExtra("status", status);
        intent.putExtra("msg", msg);
        intent.putExtra("versionCode", versionCode);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void reportInstall(String packageName, int status, String msg) {
        report(1, packageName, status, msg, 0);
    }

    public static void reportUninstall(String packageName, int versionCode) {
        report(2, packageName, 0, null, versionCode);
    }

    public static void reportResolve(String packageName, int status, String msg) {
        report(3, packageName, status, msg, 0);
    }
}
