/*
 * AndroidAnnotations background task bound to one UserCenterFragment2. The id lets
 * BackgroundExecutor.cancelAll find it, the delay postpones the start, and tasks that share a
 * serial run one at a time.
 */
package com.draberen.bbs.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs UserCenterFragment2.accessGetCacheSize under the given id, delay and serial.
 */
class ReportRetryTask extends BackgroundExecutor.Task {
    final UserCenterFragment2 fragment;

    ReportRetryTask(UserCenterFragment2 userCenterFragment2, String id, long delay, String serial) {
        super(id, delay, serial);
        this.fragment = userCenterFragment2;
    }

    @Override
    public void execute() {
        try {
            UserCenterFragment2.accessGetCacheSize(this.fragment);
        } catch (Throwable th) {
            // Any throwable goes to the default uncaught-exception handler instead of ending
            // inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
