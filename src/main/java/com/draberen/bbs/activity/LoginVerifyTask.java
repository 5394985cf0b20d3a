/*
 * Background task that runs MainActivity's own loginVerify body for a MainActivity_. Anything it
 * throws goes to the thread's default uncaught exception handler.
 */
package com.draberen.bbs.activity;

import org.androidannotations.api.BackgroundExecutor;

class LoginVerifyTask extends BackgroundExecutor.Task {

    final MainActivity_ activity;

    LoginVerifyTask(MainActivity_ activity, final String id, final long delay, final String tag) {
        super(id, delay, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            MainActivity_.invokeSuperLoginVerify(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
