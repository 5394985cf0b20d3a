package com.draberen.bbs.activity;

/**
 * Passes the builder to the activity's showUploadFailedDialog body when run. The same StringBuilder reference
 * is passed on, not a copy.
 */
class PostActivityAppendTask
    implements Runnable
{

    final PostActivity_ activity;
    final StringBuilder builder;

    PostActivityAppendTask(PostActivity_ activity1, StringBuilder stringbuilder)
    {
        activity = activity1;
        builder = stringbuilder;
    }

    @Override
    public void run()
    {
        PostActivity_.invokeSuperShowUploadFailedDialog(activity, builder);
    }
}
