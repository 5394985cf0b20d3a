/*
 * Background job for ForumAreaFragment2, scheduled through BackgroundExecutor; the id, delay and
 * serial given at construction control cancelling, start delay and ordering with tasks of the same
 * serial.
 */
package com.draberen.bbs.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs ForumAreaFragment2.callSuperLoadForumAreas under the given id, delay and serial.
 */
class SearchResultTask extends BackgroundExecutor.Task {
    final ForumAreaFragment2 fragment;

    SearchResultTask(ForumAreaFragment2 forumAreaFragment2, String id, long delay, String serial) {
        super(id, delay, serial);
        this.fragment = forumAreaFragment2;
    }

    @Override
    public void execute() {
        try {
            ForumAreaFragment2.callSuperLoadForumAreas(this.fragment);
        } catch (Throwable th) {
            // A throwable is passed to the default handler, the same path an uncaught exception
            // would take.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
