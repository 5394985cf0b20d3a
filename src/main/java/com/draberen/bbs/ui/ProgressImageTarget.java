/*
 * Glide image-view target that shows a loaded focus image in its view. It hides the paired
 * progress bar when loading ends, whether the load succeeded or failed.
 */
package com.draberen.bbs.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

class ProgressImageTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {
    final ProgressBar progressBar;

    final HotListFragment.FocusImagePagerAdapter owner;

    ProgressImageTarget(HotListFragment.FocusImagePagerAdapter adapter, ImageView imageView, ProgressBar progressBar) {
        super(imageView);
        this.owner = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        // The superclass call puts the drawable into the image view before the bar is hidden.
        super.onResourceReady(resource, glideAnimation);
        // GONE, so the bar also stops taking layout space.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        // The bar is hidden on failure too, so it does not stay over the error drawable.
        progressBar.setVisibility(View.GONE);
    }
}
