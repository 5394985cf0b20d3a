/*
 * Runnable that sets its pager's scroll state to 0, then repopulates the pager.
 */
package smartisan.view;

class ScrollStopRunnable implements Runnable {

	final ViewPager viewPager;

	ScrollStopRunnable(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	@Override
	public void run() {
		viewPager.setScrollState(0);
		viewPager.populate();
	}
}
