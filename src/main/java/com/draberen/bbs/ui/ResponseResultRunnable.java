/*
 * When run, passes the fragment, response and row position unchanged to the static
 * ThreadListFragment.callSuperShowFavoriteResult; all three are final fields fixed at
 * construction.
 */
package com.draberen.bbs.ui;

import com.draberen.bbs.beans.ResponseMsgeBean;

/**
 * Carries a favorite-removal response and its row position into
 * ThreadListFragment2.showFavoriteResult.
 */
class ResponseResultRunnable implements Runnable {
    final ThreadListFragment owner;
    final ResponseMsgeBean bean;
    final int position;

    ResponseResultRunnable(ThreadListFragment owner, ResponseMsgeBean bean, int position) {
        this.owner = owner;
        this.bean = bean;
        this.position = position;
    }

    public void run() {
        ThreadListFragment.callSuperShowFavoriteResult(owner, bean, position);
    }
}
