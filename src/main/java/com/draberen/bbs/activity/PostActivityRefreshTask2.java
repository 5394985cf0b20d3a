/*
 * execute passes the held PostActivity_ to the static invokeSuperRetrySubmit bridge, so the
 * superclass body runs on BackgroundExecutor's thread.
 */
package com.draberen.bbs.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs PostActivity's retrySubmit body.
 */
class PostActivityRefreshTask2 extends BackgroundExecutor.Task
{

    PostActivityRefreshTask2(PostActivity_ activity, String id, long delay, String serial)
    {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute()
    {
        try
        {
            PostActivity_.invokeSuperRetrySubmit(activity);
            return;
        }
        catch(Throwable throwable)
        {
            // A throwable goes to the default uncaught-exception handler instead of being
            // swallowed by the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    final PostActivity_ activity;
}
