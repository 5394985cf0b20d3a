package com.draberen.bbs.activity;

/**
 * Wraps the activity's submitOrRetryUploads body so it can be handed on as a Runnable.
 */
class PostActivityRefreshTask implements Runnable
{

    final PostActivity_ activity;

    PostActivityRefreshTask(PostActivity_ activity1)
    {
        activity = activity1;
    }

    @Override
    public void run()
    {
        PostActivity_.invokeSuperSubmitOrRetryUploads(activity);
    }
}
