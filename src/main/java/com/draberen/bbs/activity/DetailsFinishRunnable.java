/*
 * Runnable whose run finishes the details activity, so the finish can go wherever a Runnable is
 * accepted.
 */
package com.draberen.bbs.activity;

class DetailsFinishRunnable implements Runnable {

    final DetailsActivity activity;

    DetailsFinishRunnable(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
