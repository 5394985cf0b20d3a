/*
 * Background executor task that loads one page of details by calling
 * DetailsActivity_.runSuperLoadDetailPage with the values captured when it was built. A queued
 * load therefore uses those values even if the activity's own page or order fields change before
 * it runs.
 */
package com.draberen.bbs.activity;

import org.androidannotations.api.BackgroundExecutor;

class DetailsBackgroundRangeTask extends BackgroundExecutor.Task {

    final DetailsActivity_ activity;
    /**
     * threadId, page and order are fixed at creation and passed to loadDetailPage in that order.
     */
    final long threadId;
    final int page;
    final int order;

    DetailsBackgroundRangeTask(DetailsActivity_ activity, String id, long delay, String tag, long threadId, int page, int order) {
        super(id, delay, tag);
        this.activity = activity;
        this.threadId = threadId;
        this.page = page;
        this.order = order;
    }

    @Override
    public void execute() {
        try {
            DetailsActivity_.runSuperLoadDetailPage(activity, threadId, page, order);
        } catch (Throwable e) {
            // Throwables are routed to the default uncaught-exception handler so a failed load
            // surfaces as if thrown on this thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
