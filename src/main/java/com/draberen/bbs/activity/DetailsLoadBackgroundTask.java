/*
 * Background executor task that, when run under its id, delay and tag, calls
 * DetailsActivity_.runSuperLoadDetail for the activity it was built with.
 */
package com.draberen.bbs.activity;

import org.androidannotations.api.BackgroundExecutor;

class DetailsLoadBackgroundTask extends BackgroundExecutor.Task {

    final DetailsActivity_ activity;

    DetailsLoadBackgroundTask(DetailsActivity_ activity, String id, long delay, String tag) {
        super(id, delay, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            DetailsActivity_.runSuperLoadDetail(activity);
        } catch (Throwable e) {
            // Any Throwable is passed to the default uncaught-exception handler rather than being
            // swallowed on the executor thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
