/*
 * Executor task holding one MainActivity_; when run, it calls
 * MainActivity_.invokeSuperGetUserCanPostOrReply for that activity.
 */
package com.draberen.bbs.activity;

import org.androidannotations.api.BackgroundExecutor;

class MainActivityTask
        extends BackgroundExecutor.Task
{

    final MainActivity_ activity;

    MainActivityTask(MainActivity_ activity, String id, long delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            MainActivity_.invokeSuperGetUserCanPostOrReply(activity);
            return;
        } catch (Throwable throwable ) {
            // A failure inside the call is reported to the default uncaught-exception handler, not
            // thrown to the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable );
        }
    }
}
