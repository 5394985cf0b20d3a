/*
 * Finishes WaitingActivity once a plugin install reports back. start launches the pending intent,
 * and stop shows a long failure toast. Both then dismiss the progress dialog and finish. They run
 * on the main thread through the tasks that PluginInstallTask posts.
 */
package com.ss.android.article.base.feature.plugin;

import plugin.download.LifecycleListener;

import android.content.Intent;
import android.widget.Toast;

class InstallCallback implements LifecycleListener {
    final WaitingActivity activity;
    final Intent intent;

    InstallCallback(WaitingActivity waitingActivity, Intent intent) {
        this.activity = waitingActivity;
        this.intent = intent;
    }

    @Override
    public void start() {
        this.activity.startActivity(intent);

        // The null check covers an activity whose dialog was never built.
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }

        this.activity.finish();
    }

    @Override
    public void stop() {
        Toast.makeText(this.activity, "插件安装失败", Toast.LENGTH_LONG).show();

        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }

        this.activity.finish();
    }
}
