/*
 * Background executor task that, when the executor runs it under its id, delay and tag, calls
 * DetailsActivity_.runSuperFavorite with the flag fixed at construction.
 */
package com.draberen.bbs.activity;

import org.androidannotations.api.BackgroundExecutor;

class DetailsBackgroundFlagTask extends BackgroundExecutor.Task {

    final DetailsActivity_ activity;
    final boolean flag;

    DetailsBackgroundFlagTask(DetailsActivity_ activity, String id, long delay, String tag, boolean flag) {
        super(id, delay, tag);
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void execute() {
        try {
            DetailsActivity_.runSuperFavorite(activity, flag);
        } catch (Throwable e) {
            // Any Throwable, errors included, is handed to the default uncaught-exception handler
            // so it surfaces instead of ending quietly on the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
