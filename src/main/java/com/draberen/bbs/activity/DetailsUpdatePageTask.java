package com.draberen.bbs.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs DetailsActivity's forbidLogin with the given int.
 */
class DetailsUpdatePageTask extends BackgroundExecutor.Task
{

    DetailsUpdatePageTask(DetailsActivity_ activity, String s, long l, String s1, int i)
    {
        super(s, l, s1);
        this.activity = activity;
        index = i;
    }

    @Override
    public void execute()
    {
        try
        {
            DetailsActivity_.runSuperForbidLogin(activity, index);
            return;
        }
        catch(Throwable throwable)
        {
            // Passing failures to the default uncaught handler makes them act like a crash instead
            // of vanishing inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    final DetailsActivity_ activity;
    final int index;
}
