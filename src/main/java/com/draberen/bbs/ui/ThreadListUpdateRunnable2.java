/*
 * When run, hands the fragment and one fetched list to the static
 * ThreadListFragment.callSuperRefreshThreadList. Nothing is read or changed here, and both fields
 * are fixed at construction.
 */
package com.draberen.bbs.ui;

import com.draberen.bbs.beans.ThreadListBean;

/**
 * Carries one fetched list into ThreadListFragment2.refreshThreadList when run.
 */
class ThreadListUpdateRunnable2 implements Runnable {
    final ThreadListFragment owner;
    final ThreadListBean bean;

    ThreadListUpdateRunnable2(ThreadListFragment owner, ThreadListBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    public void run() {
        ThreadListFragment.callSuperRefreshThreadList(owner, bean);
    }
}
