/*
 * Glide target for a reply author's avatar that writes the drawable straight into holder.avatar.
 */
package com.draberen.bbs.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ReplyAvatarTarget extends com.bumptech.glide.request.target.ImageViewTarget {
    final ReplyListAdapter adapter;
    final ReplyListAdapter.ReplyViewHolder holder;

    ReplyAvatarTarget(ReplyListAdapter adapter, ImageView view, ReplyListAdapter.ReplyViewHolder holder) {
        super(view);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    protected void setResource(Object resource) {
        // Animated avatars are shown as their first frame only
        if (((com.bumptech.glide.load.resource.drawable.GlideDrawable) resource).isAnimated()) {
            holder.avatar.setImageDrawable(new BitmapDrawable(((com.bumptech.glide.load.resource.gif.GifDrawable) resource).getFirstFrame()));
        } else {
            holder.avatar.setImageDrawable((Drawable) resource);
        }
    }
}
