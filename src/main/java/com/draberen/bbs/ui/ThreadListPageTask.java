/*
 * Background task that runs a ThreadListFragment's parent favoriteThread with the two values
 * stored at creation.
 */
package com.draberen.bbs.ui;

import org.androidannotations.api.BackgroundExecutor;

class ThreadListPageTask extends BackgroundExecutor.Task {
    final ThreadListFragment fragment;
    /**
     * Set from favoriteThread's threadId and passed back as that same argument.
     */
    final long page;
    /**
     * Set from favoriteThread's favorite value and passed back unchanged.
     */
    final int type;

    ThreadListPageTask(ThreadListFragment fragment, String id, long delay, String tag, long page, int type) {
        super(id, delay, tag);
        this.fragment = fragment;
        this.page = page;
        this.type = type;
    }

    @Override
    public void execute() {
        try {
            ThreadListFragment.callSuperFavoriteThread(fragment, page, type);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
