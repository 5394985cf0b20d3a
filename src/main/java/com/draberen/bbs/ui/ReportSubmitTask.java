/*
 * Background task wrapper for a UserCenterFragment2 job; the id, delay and serial go straight to
 * BackgroundExecutor.Task, which uses them for cancelling, deferring and ordering.
 */
package com.draberen.bbs.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs UserCenterFragment2.accessClearCacheInBackground under the given id, delay and serial.
 */
class ReportSubmitTask extends BackgroundExecutor.Task {
    final UserCenterFragment2 fragment;

    ReportSubmitTask(UserCenterFragment2 userCenterFragment2, String id, long delay, String serial) {
        super(id, delay, serial);
        this.fragment = userCenterFragment2;
    }

    @Override
    public void execute() {
        try {
            UserCenterFragment2.accessClearCacheInBackground(this.fragment);
        } catch (Throwable th) {
            // Reroutes failures to the default uncaught-exception handler, so they surface instead
            // of vanishing in the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
