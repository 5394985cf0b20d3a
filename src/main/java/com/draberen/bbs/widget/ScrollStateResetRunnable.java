/*
 * Posted task that sets the pager's scroll state to 0 and then repopulates its pages, in that
 * order.
 */
package com.draberen.bbs.widget;

class ScrollStateResetRunnable implements Runnable {
    final ViewPager pager;

    ScrollStateResetRunnable(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.setScrollState(0);
        pager.populate();
    }
}
