/*
 * Ends a scroll by setting the pager's scroll state to 0 and then calling finishScroll.
 */
package bbs.sharehelper;

class ScrollEndRunnable implements Runnable {
    final ViewPager viewPager;
    ScrollEndRunnable(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
    public void run() {
        this.viewPager.setScrollState(0);
        this.viewPager.finishScroll();
    }
}
