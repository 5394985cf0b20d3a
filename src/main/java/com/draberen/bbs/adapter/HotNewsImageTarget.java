package com.draberen.bbs.adapter;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Receives the loaded bitmap for one hot news image, sizes the view to the bitmap's shape and
 * shows it.
 */
class HotNewsImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final HotForumAdapter adapter;
    final ImageView imageView;
    final int targetWidth;

    HotNewsImageTarget(final HotForumAdapter adapter, final ImageView imageView, final int targetWidth) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.targetWidth = targetWidth;
    }

    @Override
    public void onResourceReady(final Bitmap bitmap, final com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
        final ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
        // Keep the image's aspect ratio for every loaded bitmap
        if (layoutParams != null && bitmap != null && (bitmap.getWidth() > 0 && bitmap.getHeight() > 0)) {
            // A 1000x500 bitmap with targetWidth 1020 gives height 1020 * 0.5 = 510; the height is
            // recomputed for each bitmap, so a recycled row follows its new image.
            layoutParams.height = (int)(this.targetWidth * (bitmap.getHeight() * 1.0f / bitmap.getWidth()));
        }
        this.imageView.setImageBitmap(bitmap);
    }
}
