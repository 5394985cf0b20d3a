/*
 * A background-executor task that keeps an activity and a string and hands the id, delay and
 * serial straight to the base Task.
 */
package com.draberen.bbs.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs MainActivity_.invokeSuperSaveMournStyle on the background executor.
 */
class MainActivityTask2
        extends BackgroundExecutor.Task {
    final MainActivity_ activity;
    final String extra;

    MainActivityTask2(MainActivity_ activity, String id, long delay, String serial, String extra) {
        super(id, delay, serial);
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public void execute() {
        try {
            MainActivity_.invokeSuperSaveMournStyle(activity, extra);
        } catch (Throwable exception) {
            // Any failure, errors included, goes to the process-wide default handler as if this
            // thread had thrown it.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
