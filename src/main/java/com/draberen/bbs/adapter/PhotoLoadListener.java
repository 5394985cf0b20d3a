/*
 * Glide listener for a photo page: once the downloaded file has been decoded, it enables the
 * PhotoView and computes the image's size when fitted to the screen. It then configures the view's
 * PhotoViewAttacher with fit-center scaling, a maximum zoom, the adapter's tap listener, a
 * double-tap zoom toggle and a long-press share. Both callbacks return false, so Glide still puts
 * the drawable into the target itself.
 */
package com.draberen.bbs.adapter;

import android.widget.ImageView;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

import com.draberen.bbs.utils.BbsLog;

class PhotoLoadListener implements com.bumptech.glide.request.RequestListener<File, com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final PhotoPagerAdapter adapter;
    final PhotoView photoView;
    final String url;

    PhotoLoadListener(final PhotoPagerAdapter adapter, final PhotoView photoView, final String url) {
        this.adapter = adapter;
        this.photoView = photoView;
        this.url = url;
    }

    @Override
    public boolean onException(final Exception ex, final File file, final com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, final boolean isFirstResource) {
        // Failures are left to Glide's own handling; the view is not enabled and no zoom setup
        // happens.
        return false;
    }

    @Override
    public boolean onResourceReady(final com.bumptech.glide.load.resource.drawable.GlideDrawable resource, final File file, final com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, final boolean isFromMemoryCache, final boolean isFirstResource) {
        BbsLog.debug("onResourceReady with resource = " + resource);
        BbsLog.debug("onResourceReady from memory cache = " + isFromMemoryCache);
        this.photoView.setEnabled(true);
        final float width = (float)resource.getIntrinsicWidth();
        final float height = (float)resource.getIntrinsicHeight();
        // Size of the image once fitted into the screen
        float fittedHeight;
        float fittedWidth;
        // The choice compares the image's ratio with the screen's ratio, as in
        // ZoomDoubleTapListener. A 2000x1000 image on a 1080x1920 screen fits to 1080x540.
        if (width / height > (this.adapter.screenWidth + 0.0f) / this.adapter.screenHeight) {
            fittedHeight = this.adapter.screenWidth / width * height;
            fittedWidth = (float)this.adapter.screenWidth;
        }
        else {
            fittedWidth = width * (this.adapter.screenHeight / height);
            fittedHeight = (float)this.adapter.screenHeight;
        }
        // Allow zooming up to 2.5 times the scale that fills the screen
        float maxScale;
        // Continuing the example, 1080 / 1080 = 1 is not above 1920 / 540 ≈ 3.56, so the else
        // branch gives 2.5 * 1920 / 540 ≈ 8.89.
        if ((this.adapter.screenWidth + 0.0f) / fittedWidth > (this.adapter.screenHeight + 0.0f) / fittedHeight) {
            maxScale = (this.adapter.screenWidth + 0.0f) * 2.5f / fittedWidth;
        }
        else {
            maxScale = 2.5f * (this.adapter.screenHeight + 0.0f) / fittedHeight;
        }
        // Scale limits and gesture listeners live on the attacher; the cast needs the view's
        // implementation to be a PhotoViewAttacher.
        final uk.co.senab.photoview.PhotoViewAttacher attacher = (uk.co.senab.photoview.PhotoViewAttacher)this.photoView.getIPhotoViewImplementation();
        attacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
        attacher.setMaximumScale(maxScale);
        if (this.adapter.tapListener != null) {
            attacher.setOnViewTapListener(this.adapter.tapListener);
        }
        // A new toggle is made for each load, so its zoomed state starts false for each image.
        attacher.setOnDoubleTapListener(this.adapter.new ZoomDoubleTapListener(attacher));
        attacher.setOnLongClickListener(new PhotoLongClickListener(this));
        return false;
    }
}
