package bbs.sharehelper;

import android.support.v4.view.ViewPager;

/**
 * Moves the dialog's page indicator to the page shown.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ShareDialog dialog;

    PageChangeListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        dialog.indicator.update(dialog.adapter.getCount(), position);
    }
}
