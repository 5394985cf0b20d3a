/*
 * Receives the file Glide downloaded for one pager position. It stores in the adapter's
 * cachedPaths the file's absolute path followed by a dot and the extension FileUtils derives from
 * the URL. It then passes the file, page view and URL to loadImage for display.
 */
package com.draberen.bbs.adapter;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.FileUtils;

class PhotoPreloadTarget extends com.bumptech.glide.request.target.SimpleTarget<File> {
    final PhotoPagerAdapter adapter;
    final String url;
    final int position;
    final PhotoView photoView;

    PhotoPreloadTarget(final PhotoPagerAdapter adapter, final String url, final int position, final PhotoView photoView) {
        this.adapter = adapter;
        this.url = url;
        this.position = position;
        this.photoView = photoView;
    }

    @Override
    public void onResourceReady(final File file, final com.bumptech.glide.request.animation.GlideAnimation<? super File> animation) {
        BbsLog.debug("preload url:" + this.url + ", downloadOnly Complete:" + file.getAbsolutePath());
        this.adapter.cachedPaths.put(this.position, file.getAbsolutePath() + "." + FileUtils.getImageExtension(this.url));
        this.adapter.loadImage(this.photoView, file, this.url);
    }
}
