/*
 * Runnable that, when run, calls toggleEmojiPanel(true, false) on the post activity.
 */
package com.draberen.bbs.activity;

class PostRefreshRunnable implements Runnable {
    final PostActivity activity;

    PostRefreshRunnable(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toggleEmojiPanel(true, false);
    }
}
