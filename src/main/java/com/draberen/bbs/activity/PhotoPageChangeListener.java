/*
 * ViewPager listener that reacts only to page selection; scroll events are ignored.
 */
package com.draberen.bbs.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the 1-based "current/total" title in step with the page shown.
 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

    final PictureViewActivity activity;

    PhotoPageChangeListener(PictureViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is 0-based, so selecting the third of five images sets the title to 3/5.
        activity.titleView.setText((position + 1) + "/" + activity.imageUrls.length);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
