package com.draberen.bbs.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the base loadNextPage. Any Throwable is handed to the default uncaught handler instead of being
 * dropped by the executor.
 */
class RetryBackgroundTask extends BackgroundExecutor.Task {
    final GeneralThreadListFragment2 owner;

    RetryBackgroundTask(GeneralThreadListFragment2 owner, String id, long delay, String tag) {
        super(id, delay, tag);
        this.owner = owner;
    }

    public void execute() {
        try {
            GeneralThreadListFragment2.callSuperLoadNextPage(owner);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
