package com.draberen.bbs.activity;

import org.androidannotations.api.BackgroundExecutor;

class DetailsBackgroundRangeTask extends BackgroundExecutor.Task {

    final DetailsActivity_ activity;
    /**
     * postId, page and size are fixed at creation and passed to loadDetailPage in that order.
     */
    final long postId;
    final int page;
    final int size;

    DetailsBackgroundRangeTask(DetailsActivity_ activity, String id, long delay, String tag, long postId, int page, int size) {
        super(id, delay, tag);
        this.activity = activity;
        this.postId = postId;
        this.page = page;
        this.size = size;
    }

    @Override
    public void execute() {
        // Failures go to the default uncaught handler rather than being dropped.
        try {
            DetailsActivity_.runSuperLoadDetailPage(activity, postId, page, size);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
