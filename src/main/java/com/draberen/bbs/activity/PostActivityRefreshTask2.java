package com.draberen.bbs.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs PostActivity's superclass refresh body.
 */
class PostActivityRefreshTask2 extends BackgroundExecutor.Task
{

    PostActivityRefreshTask2(PostActivity_ activity, String s, long l, String s1)
    {
        super(s, l, s1);
        this.activity = activity;
    }

    @Override
    public void execute()
    {
        try
        {
            PostActivity_.runSuperRefresh(activity);
            return;
        }
        catch(Throwable throwable)
        {
            // Any throwable is sent to the default uncaught handler rather than swallowed.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    final PostActivity_ activity;
}
