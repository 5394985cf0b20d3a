/*
 * Background executor task that calls PostActivity_.invokeSuperLoadPostPermission with the long
 * value it was built with. The executor schedules it by its id, delay and tag.
 */
package com.draberen.bbs.activity;

import org.androidannotations.api.BackgroundExecutor;

class PostBackgroundValueTask extends BackgroundExecutor.Task {

    final PostActivity_ activity;
    /**
     * Fixed at creation and passed to loadPostPermission unchanged.
     */
    final long value;

    PostBackgroundValueTask(PostActivity_ activity, String id, long delay, String tag, long value) {
        super(id, delay, tag);
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void execute() {
        try {
            PostActivity_.invokeSuperLoadPostPermission(activity, value);
        } catch (Throwable e) {
            // Any Throwable is forwarded to the default uncaught-exception handler as if thrown on
            // the current thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
