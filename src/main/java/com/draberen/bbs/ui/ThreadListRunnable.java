package com.draberen.bbs.ui;

import com.draberen.bbs.beans.ThreadListBean;

/**
 * Carries one fetched page into ThreadListFragment.appendThreadList when run.
 */
class ThreadListRunnable implements Runnable {
    final ThreadListFragment owner;
    final ThreadListBean bean;

    ThreadListRunnable(ThreadListFragment owner, ThreadListBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    public void run() {
        owner.appendThreadList(bean);
    }
}
