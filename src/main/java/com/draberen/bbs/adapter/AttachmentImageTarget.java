/*
 * Sizes each reply attachment image once Glide has decoded it, then hides its progress spinner and
 * notifies the adapter's listener. On the first load of an index it scales the drawable to the
 * images container width, capped at 2.5 times its natural size. It stores the resulting layout
 * params in the shared DetailFloorImagesBean, so later binds of the same reply reuse them instead
 * of measuring again.
 */
package com.draberen.bbs.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.draberen.bbs.beans.DetailFloorImagesBean;
import com.draberen.bbs.utils.BbsLog;

class AttachmentImageTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {
    final ReplyListAdapter adapter;
    final ImageView imageView;
    final DetailFloorImagesBean imagesBean;
    final ReplyListAdapter.ReplyViewHolder holder;
    final int attachmentIndex;
    final ProgressBar progressBar;
    final int position;

    AttachmentImageTarget(ReplyListAdapter adapter, ImageView view, ImageView imageView,
            DetailFloorImagesBean imagesBean, ReplyListAdapter.ReplyViewHolder holder, int attachmentIndex,
            ProgressBar progressBar, int position) {
        super(view);
        this.adapter = adapter;
        this.imageView = imageView;
        this.imagesBean = imagesBean;
        this.holder = holder;
        this.attachmentIndex = attachmentIndex;
        this.progressBar = progressBar;
        this.position = position;
    }

    @Override
    protected void setResource(com.bumptech.glide.load.resource.drawable.GlideDrawable resource) {
        super.setResource(resource);
        BbsLog.debug("DetailsListAdapter GlideDrawable = '" + resource  + "'");
        // The index comes from the id-keyed tag that bindAttachments sets to the attachment's
        // position in the reply, the same value as attachmentIndex.
        int index = (Integer) imageView.getTag(imageView.getId());
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Only an index with no stored params is measured; a cached one keeps the params
        // bindAttachments already put on the view.
        if (imagesBean.getmImagesParams().get(index) == null) {
            // Fit to the container width unless that enlarges the image 2.5 times or more
            float scale = (float) holder.imagesLayout.getMeasuredWidth()
                    / resource.getIntrinsicWidth();
            // Example: a 1080 px container and a 540 px wide image give scale 2.0, so the view is
            // 1080 wide and twice the image height plus top padding. A 200 px wide image gives
            // 5.4, so it is drawn at 500 px, 2.5 times each side. Adding 0.5 before the int cast
            // rounds to nearest.
            if (scale < 2.5f) {
                layoutParams.width = holder.imagesLayout.getMeasuredWidth();
                layoutParams.height = (int) ((scale * resource.getIntrinsicHeight()) + 0.5f) + imageView.getPaddingTop();
            } else {
                layoutParams.width = (int) ((resource.getIntrinsicWidth() * 2.5f) + 0.5f);
                layoutParams.height = (int) ((resource.getIntrinsicHeight() * 2.5f) + 0.5f) + imageView.getPaddingTop();
            }

            if (resource != null) {
                BbsLog.debug("setResource() IntrinsicHeight= "
                        + resource.getIntrinsicHeight()
                        + ", getIntrinsicWidth= " + resource.getIntrinsicWidth()
                        + ", getMinimumHeight= "
                        + resource.getMinimumHeight() + ", getMinimumWidth= "
                        + resource.getMinimumWidth());
            }

            imagesBean.addmImagesParams(attachmentIndex, layoutParams);
        }
        progressBar.setVisibility(View.GONE);
        imageView.setLayoutParams(layoutParams);
        // Fires once per finished attachment, with the row position, and only when a listener has
        // been set.
        if (adapter.listener != null) {
            adapter.listener.onImagesLoaded(position);
        }
    }
}
