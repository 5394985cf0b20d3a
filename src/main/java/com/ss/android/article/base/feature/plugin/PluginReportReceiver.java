/*
 * Turns plugin framework reporter broadcasts into monitoring calls. It reads type, status,
 * message, package name and version, and forwards type 1 to reportResult and type 3 to
 * reportFailure. It then maps the event to an action name and sends a JSON payload through
 * reportInstall.
 */
package com.ss.android.article.base.feature.plugin;

import app.plugin.update.PluginMonitor;
import app.plugin.update.PluginMonitorCallback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

public class PluginReportReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("com.bytedance.frameworks.plugin.ACTION_REPORTER")) {

            Bundle extras = intent.getExtras();
            // Missing or empty extras mean nothing is reported at all.
            if (extras != null && !extras.isEmpty()) {

                // Missing int keys read as 0 and missing strings as null, following the Bundle
                // defaults.
                int type = extras.getInt("type");
                int status = extras.getInt("status");
                String msg = extras.getString("msg");
                String packageName = extras.getString("packageName");
                int versionCode = extras.getInt("versionCode");

                PluginMonitorCallback callback = PluginMonitor.getInstance(context).getMonitorListener();
                if (callback != null) {
                    if (type == 1) {
                        callback.reportResult(packageName, versionCode, status, msg);
                    } else if (type == 3) {
                        callback.reportFailure(packageName, versionCode, status, msg);
                    }
                }

                String apkPath = extras.getString("apkPath");
                String action;
                // Type 2 is a delete, and type 1 with status 0 or below is a failed install.
                // Everything else, including type 3, counts as success. Example: type 1 with
                // status -2 gives plugin_install_fail.
                if (type == 2) {
                    action = "plugin_delete";
                } else if (status <= 0 && type == 1) {
                    action = "plugin_install_fail";
                } else {
                    action = "plugin_install_success";
                }
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.putOpt("packageName", packageName);
                    jsonObj.putOpt("versionCode", versionCode);
                    if (!TextUtils.isEmpty(apkPath)) {
                        jsonObj.putOpt("apkPath", apkPath);
                    }
                    // The message is attached as the cause only for a non-positive status,
                    // whatever the type.
                    if (status <= 0) {
                        jsonObj.putOpt("causeReason", msg);
                    }
                } catch (Exception e) {

                }

                // The JSON is still sent when putOpt threw, holding whatever fields went in before
                // the exception.
                if (PluginMonitor.getInstance(context).getMonitorListener() != null) {
                    PluginMonitor.getInstance(context).getMonitorListener().reportInstall(context, "plugin", action, 0L, 0L, jsonObj);
                }

            }

        }
    }
}
