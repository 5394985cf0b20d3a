package com.draberen.bbs.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the base loadFirstPage. Any Throwable is handed to the default uncaught handler instead of being
 * dropped by the executor.
 */
class ReloadBackgroundTask extends BackgroundExecutor.Task {
    final GeneralThreadListFragment2 owner;

    ReloadBackgroundTask(GeneralThreadListFragment2 owner, String id, long delay, String tag) {
        super(id, delay, tag);
        this.owner = owner;
    }

    public void execute() {
        try {
            GeneralThreadListFragment2.callSuperLoadFirstPage(owner);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
