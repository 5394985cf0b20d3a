/*
 * Background task that calls DetailsActivity_.runSuperDeleteThread for the held activity. Any
 * throwable goes to the thread's default uncaught-exception handler instead of escaping execute.
 */
package com.draberen.bbs.activity;

import org.androidannotations.api.BackgroundExecutor;

class DetailsExecuteTask extends BackgroundExecutor.Task {

    DetailsExecuteTask(DetailsActivity_ activity, String id, long delay, String tag) {
        super(id, delay, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            DetailsActivity_.runSuperDeleteThread(activity);
        }
        catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    final DetailsActivity_ activity;
}
