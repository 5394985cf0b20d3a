package com.draberen.bbs.ui;

/**
 * Captures value at construction. superSetTodaySignText is called only when run() executes.
 */
class DeferredIntCall implements Runnable {
    final HotListFragment2 owner;
    final int value;

    DeferredIntCall(HotListFragment2 owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        owner.superSetTodaySignText(value);
    }
}
