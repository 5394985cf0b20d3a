/*
 * Background task for one SplashActivity_; its id, delay and serial go to the
 * BackgroundExecutor.Task base, which schedules it.
 */
package com.draberen.bbs.activity;

import org.androidannotations.api.BackgroundExecutor;

class SplashLoadTask
        extends BackgroundExecutor.Task
{

    final SplashActivity_ activity;

    SplashLoadTask(SplashActivity_ activity, String id, long delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Runs SplashActivity_'s invokeSuperFetchSplashImage on the executor thread.
        try {
            SplashActivity_.invokeSuperFetchSplashImage(activity);
            return;
        } catch (Throwable throwable ) {
            // Failures are reported to the default uncaught-exception handler and not thrown out
            // of execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable );
        }
    }
}
