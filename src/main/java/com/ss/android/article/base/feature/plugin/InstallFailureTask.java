/*
 * Runnable posted to the main looper that reports a failed install through the task callback's
 * stop.
 */
package com.ss.android.article.base.feature.plugin;

class InstallFailureTask implements Runnable {
    final PluginInstallTask task;

    InstallFailureTask(PluginInstallTask pluginInstallTask) {
        this.task = pluginInstallTask;
    }

    @Override
    public void run() {
        this.task.callback.stop();
    }
}
