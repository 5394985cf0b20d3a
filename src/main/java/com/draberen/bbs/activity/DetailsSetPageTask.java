/*
 * Queued by DetailsActivity_.forbidPostReply. When executed, it hands the stored activity and day
 * count to runSuperForbidPostReply, so that work runs on a background thread.
 */
package com.draberen.bbs.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs DetailsActivity's forbidPostReply for the given number of days.
 */
class DetailsSetPageTask extends BackgroundExecutor.Task
{

    DetailsSetPageTask(DetailsActivity_ activity, String id, long delay, String serial, int days)
    {
        super(id, delay, serial);
        this.activity = activity;
        this.days = days;
    }

    @Override
    public void execute()
    {
        try
        {
            DetailsActivity_.runSuperForbidPostReply(activity, days);
            return;
        }
        catch(Throwable throwable)
        {
            // Any throwable from the superclass call goes to the default uncaught-exception
            // handler rather than being silently dropped by the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    final DetailsActivity_ activity;
    final int days;
}
