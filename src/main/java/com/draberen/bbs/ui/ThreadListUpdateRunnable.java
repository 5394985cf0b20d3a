package com.draberen.bbs.ui;

import com.draberen.bbs.beans.ThreadListBean;

/**
 * Carries one fetched list into the base refreshThreads when run.
 */
class ThreadListUpdateRunnable implements Runnable {
    final GeneralThreadListFragment2 owner;
    final ThreadListBean bean;

    ThreadListUpdateRunnable(GeneralThreadListFragment2 owner, ThreadListBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    public void run() {
        GeneralThreadListFragment2.callSuperRefreshThreads(owner, bean);
    }
}
