/*
 * When run, passes the fragment and one fetched page unchanged to the static
 * ThreadListFragment.callSuperAppendThreadList; both are final fields fixed at construction.
 */
package com.draberen.bbs.ui;

import com.draberen.bbs.beans.ThreadListBean;

/**
 * Carries one fetched page into ThreadListFragment2.appendThreadList when run.
 */
class ThreadListRunnable implements Runnable {
    final ThreadListFragment owner;
    final ThreadListBean bean;

    ThreadListRunnable(ThreadListFragment owner, ThreadListBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    public void run() {
        ThreadListFragment.callSuperAppendThreadList(owner, bean);
    }
}
