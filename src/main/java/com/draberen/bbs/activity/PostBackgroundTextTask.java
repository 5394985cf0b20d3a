/*
 * Background executor task that sends a post by calling PostActivity_.invokeSuperSendPost with the
 * text captured when the task was built. Edits made after queuing do not change what is sent.
 */
package com.draberen.bbs.activity;

import org.androidannotations.api.BackgroundExecutor;

class PostBackgroundTextTask extends BackgroundExecutor.Task {

    final PostActivity_ activity;
    final String text;

    PostBackgroundTextTask(PostActivity_ activity, String id, long delay, String tag, String text) {
        super(id, delay, tag);
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void execute() {
        try {
            PostActivity_.invokeSuperSendPost(activity, text);
        } catch (Throwable e) {
            // Throwables go to the default uncaught-exception handler so a failed send surfaces
            // instead of vanishing.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
