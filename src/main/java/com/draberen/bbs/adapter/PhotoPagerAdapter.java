/*
 * Pager adapter showing one zoomable PhotoView per URL. instantiateItem has Glide download the URL
 * to a file. PhotoPreloadTarget then records a local path for the position in cachedPaths and
 * calls loadImage, whose PhotoLoadListener sets up zooming once the image is shown. destroyItem
 * cancels Glide work for the page and removes its path, so getCachedPath returns a value only for
 * live pages whose download has finished. The screen size given to the constructor drives the fit
 * and zoom calculations.
 */
package com.draberen.bbs.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draberen.bbs.R;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {
    /**
     * Maps a position to the downloaded file's absolute path with a dot and the URL's image
     * extension appended; written by PhotoPreloadTarget, removed when the page is created again or
     * destroyed.
     */
    ArrayMap<Integer, String> cachedPaths;
    Context context;
    int screenHeight;
    int screenWidth;
    /**
     * Set through setOnViewTapListener and read when a page is created and again when its image
     * loads.
     */
    uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener tapListener;
    private String[] urls;

    public PhotoPagerAdapter(final Context context, final String[] urls, final int screenWidth, final int screenHeight) {
        this.screenWidth = 0;
        this.screenHeight = 0;
        this.context = context;
        this.urls = urls;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.cachedPaths = new ArrayMap<>();
    }

    @Override
    public void destroyItem(final ViewGroup viewGroup, final int position, final Object o) {
        final View view = (View)o;
        // Cancels any download or decode still aimed at this view before it leaves the pager.
        com.bumptech.glide.Glide.clear(view);
        this.cachedPaths.remove(Integer.valueOf(position));
        viewGroup.removeView(view);
    }

    @Override
    public int getCount() {
        return this.urls.length;
    }

    public String getCachedPath(final int position) {
        return this.cachedPaths.get(position);
    }

    @Override
    public View instantiateItem(final ViewGroup container, final int position) {
        // Drops a path left from an earlier page at this position, so getCachedPath returns null
        // until the new download completes.
        this.cachedPaths.remove(Integer.valueOf(position));
        final PhotoView photoView = new PhotoView(container.getContext());
        // CENTER while loading; PhotoLoadListener switches to FIT_CENTER once the image is in.
        photoView.setScaleType(ImageView.ScaleType.CENTER);
        if (this.tapListener != null) {
            photoView.setOnViewTapListener(this.tapListener);
        }
        final String url = this.urls[position];
        com.bumptech.glide.Glide.with(this.context).load(url).downloadOnly(new PhotoPreloadTarget(this, url, position, photoView));
        // -1 is MATCH_PARENT, so the page fills the pager in both directions.
        container.addView(photoView, -1, -1);
        return photoView;
    }

    /**
     * Displays the already downloaded file and shows the loading placeholder meanwhile; the third
     * argument is the original URL, which PhotoLoadListener keeps for sharing.
     */
    final void loadImage(final PhotoView photoView, final File file, final String s) {
        com.bumptech.glide.Glide.with(this.context).load(file).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.pic_loading_progress_bar).listener(new PhotoLoadListener(this, photoView, s)).into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(photoView));
    }

    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        return view == o;
    }

    public void setOnViewTapListener(final uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener tapListener) {
        this.tapListener = tapListener;
    }

    class ZoomDoubleTapListener implements GestureDetector.OnDoubleTapListener {
        private uk.co.senab.photoview.PhotoViewAttacher attacher;
        /**
         * Whether the last double tap zoomed in to the fill scale; starts false.
         */
        private boolean zoomed = false;

        ZoomDoubleTapListener(final uk.co.senab.photoview.PhotoViewAttacher attacher) {
            this.attacher = attacher;
        }

        // Toggles between the scale that fills the screen and the minimum scale
        @Override
        public boolean onDoubleTap(final MotionEvent motionEvent) {
            if (this.attacher == null) {
                return false;
            }
            try {
                final float scale = this.attacher.getScale();
                final float x = motionEvent.getX();
                final float y = motionEvent.getY();
                final float width = (float)this.attacher.getImageView().getDrawable().getIntrinsicWidth();
                final float height = (float)this.attacher.getImageView().getDrawable().getIntrinsicHeight();
                float fittedHeight;
                float fittedWidth;
                // Same fit as in PhotoLoadListener: for a 2000x1000 image on a 1080x1920 screen
                // the width limits, giving 1080x540.
                if (height / PhotoPagerAdapter.this.screenHeight < width / PhotoPagerAdapter.this.screenWidth) {
                    fittedHeight = PhotoPagerAdapter.this.screenWidth / width * height;
                    fittedWidth = (float)PhotoPagerAdapter.this.screenWidth;
                }
                else {
                    fittedWidth = width * (PhotoPagerAdapter.this.screenHeight / height);
                    fittedHeight = (float)PhotoPagerAdapter.this.screenHeight;
                }
                final float widthScale = (PhotoPagerAdapter.this.screenWidth + 0.0f) / fittedWidth;
                final float heightScale = (PhotoPagerAdapter.this.screenHeight + 0.0f) / fittedHeight;
                float fillScale;
                if (widthScale > heightScale) {
                    fillScale = widthScale;
                }
                else {
                    fillScale = heightScale;
                }
                // With that fit, widthScale is 1 and heightScale ≈ 3.56, so fillScale ≈ 3.56. The
                // first double tap at scale 1 zooms there around the tap point, and the next
                // returns to the minimum scale. A view already at or beyond fillScale goes
                // straight to the minimum.
                if (!this.zoomed && scale < fillScale) {
                    this.attacher.setScale(fillScale, x, y, true);
                    this.zoomed = true;
                }
                else {
                    this.attacher.setScale(this.attacher.getMinimumScale(), x, y, true);
                    this.zoomed = false;
                }
            }
            catch (ArrayIndexOutOfBoundsException ex) {}
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(final MotionEvent motionEvent) {
            return false;
        }

        /**
         * Forwards a confirmed single tap to the attacher's view tap listener, if any, with the
         * tap coordinates.
         */
        @Override
        public boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
            if (this.attacher.getOnViewTapListener() != null) {
                this.attacher.getOnViewTapListener().onViewTap(this.attacher.getImageView(), motionEvent.getX(), motionEvent.getY());
            }
            return false;
        }
    }
}
