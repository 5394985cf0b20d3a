/*
 * Glide request listener for reply attachments that logs each load and hides the attachment's
 * progress spinner when loading fails.
 */
package com.draberen.bbs.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.draberen.bbs.utils.BbsLog;

class ImageLoadListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final ReplyListAdapter adapter;
    final ProgressBar progressBar;

    ImageLoadListener(ReplyListAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public boolean onException(Exception exception, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target,
            boolean isFirstResource) {
        BbsLog.debug("DetailsListAdapter onException : " + exception);
        progressBar.setVisibility(View.GONE);
        // Returning false lets Glide go on with its default failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model,
            com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        BbsLog.debug("DetailsListAdapter onResourceReady with resource = "
                + resource);
        BbsLog.debug("DetailsListAdapter onResourceReady from memory cache = "
                + isFromMemoryCache);
        // Returning false leaves delivery to the target, whose setResource sizes the view and
        // hides the spinner on success.
        return false;
    }
}
