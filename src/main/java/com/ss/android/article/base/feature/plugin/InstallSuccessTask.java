/*
 * Runnable posted to the main looper that reports a successful install through the task callback's
 * start.
 */
package com.ss.android.article.base.feature.plugin;

class InstallSuccessTask implements Runnable {
    final PluginInstallTask task;

    InstallSuccessTask(PluginInstallTask pluginInstallTask) {
        this.task = pluginInstallTask;
    }

    @Override
    public void run() {
        this.task.callback.start();
    }
}
