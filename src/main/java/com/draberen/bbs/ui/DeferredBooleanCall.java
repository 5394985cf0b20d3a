package com.draberen.bbs.ui;

/**
 * Captures flag at construction. superSetTodaySignEnabled is called only when run() executes.
 */
class DeferredBooleanCall implements Runnable {
    final HotListFragment2 owner;
    final boolean flag;

    DeferredBooleanCall(HotListFragment2 owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public void run() {
        owner.superSetTodaySignEnabled(flag);
    }
}
