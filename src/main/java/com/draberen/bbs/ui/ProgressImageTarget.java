package com.draberen.bbs.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Hides the progress bar once an image load ends, on both the success and the failure callback.
 */
class ProgressImageTarget extends a.c.a.h.b.d_2 {
    final ProgressBar progressBar;

    final HotListFragment.FocusImagePagerAdapter owner;

    ProgressImageTarget(HotListFragment.FocusImagePagerAdapter adapter, ImageView imageView, ProgressBar progressBar) {
        super(imageView);
        this.owner = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void a(a.c.a.d.d.c.b_2 resource, a.c.a.h.a.c_2<? super a.c.a.d.d.c.b_2> glideAnimation) {
        super.a(resource, glideAnimation);
        // 8 is View.GONE, so the bar also stops taking layout space.
        progressBar.setVisibility(8);
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        // The error path hides the bar too, so a failed load never leaves the spinner showing.
        super.a(e, errorDrawable);
        progressBar.setVisibility(8);
    }
}
