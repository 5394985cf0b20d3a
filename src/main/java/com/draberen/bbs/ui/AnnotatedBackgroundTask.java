/*
 * Wraps a call to PostListFragment.runInBackground(owner) as a BackgroundExecutor task that
 * carries an id, delay and tag, and passes any Throwable it raises to the default
 * uncaught-exception handler.
 */
package com.draberen.bbs.ui;

import org.androidannotations.api.BackgroundExecutor;

class AnnotatedBackgroundTask extends BackgroundExecutor.Task {
    final PostListFragment owner;

    AnnotatedBackgroundTask(PostListFragment owner, String id, long delay, String tag) {
        super(id, delay, tag);
        this.owner = owner;
    }

    @Override
    public void execute() {
        try {
            PostListFragment.runInBackground(owner);
        } catch (Throwable e) {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(Thread.currentThread(), e);
        }
    }
}
