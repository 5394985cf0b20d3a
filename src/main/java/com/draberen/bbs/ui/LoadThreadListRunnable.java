package com.draberen.bbs.ui;

import com.draberen.bbs.beans.ThreadListBean;

/**
 * Hands a fetched list to the owner's base appendThreads when run.
 */
class LoadThreadListRunnable implements Runnable {

    final GeneralThreadListFragment2 owner;

    final ThreadListBean bean;

    LoadThreadListRunnable(GeneralThreadListFragment2 owner, ThreadListBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        GeneralThreadListFragment2.callSuperAppendThreads(owner, bean);
    }
}
