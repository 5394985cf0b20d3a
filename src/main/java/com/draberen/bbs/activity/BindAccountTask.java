/*
 * Calls BBSActivationActivity_.invokeBindAccount with the held activity and username on the
 * background executor's thread.
 */
package com.draberen.bbs.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the original bindAccount on the background executor. Failures go to the default
 * uncaught-exception handler.
 */
class BindAccountTask extends BackgroundExecutor.Task {

    final BBSActivationActivity_ activity;
    final String username;

    BindAccountTask(BBSActivationActivity_ activity, String id, long delay, String serial, String username) {
        // id, delay and serial are passed to BackgroundExecutor.Task unchanged.
        super(id, delay, serial);
        this.activity = activity;
        this.username = username;
    }

    @Override
    public void execute() {
        try {
            BBSActivationActivity_.invokeBindAccount(activity, username);
        } catch (Throwable e) {
            // Any Throwable is caught and handed to the default handler on this worker thread, so
            // the handler decides the outcome.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
