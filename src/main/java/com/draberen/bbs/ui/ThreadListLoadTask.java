/*
 * Background task that runs a ThreadListFragment's parent loadMore through callSuperLoadMore,
 * bypassing the override that scheduled it.
 */
package com.draberen.bbs.ui;

import org.androidannotations.api.BackgroundExecutor;

class ThreadListLoadTask extends BackgroundExecutor.Task {
    final ThreadListFragment fragment;

    ThreadListLoadTask(ThreadListFragment fragment, String id, long delay, String tag) {
        super(id, delay, tag);
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        try {
            ThreadListFragment.callSuperLoadMore(fragment);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
