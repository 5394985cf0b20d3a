/*
 * Background executor task that, when run under its id, delay and tag, calls
 * PostActivity_.invokeSuperLoadForumList for the activity it was built with.
 */
package com.draberen.bbs.activity;

import org.androidannotations.api.BackgroundExecutor;

class PostBackgroundTask extends BackgroundExecutor.Task {

    final PostActivity_ activity;

    PostBackgroundTask(PostActivity_ activity, String id, long delay, String tag) {
        super(id, delay, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            PostActivity_.invokeSuperLoadForumList(activity);
        } catch (Throwable e) {
            // Any Throwable is passed to the default uncaught-exception handler so it is not lost
            // on the executor thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
