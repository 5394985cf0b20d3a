/*
 * Glide target for a thread author's avatar that writes the drawable straight into the headIcon
 * view of a FavoriteListAdapter row.
 */
package com.draberen.bbs.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ThreadAvatarTarget2 extends com.bumptech.glide.request.target.ImageViewTarget {
    final FavoriteListAdapter adapter;
    final FavoriteListAdapter.FavoriteViewHolder holder;

    ThreadAvatarTarget2(FavoriteListAdapter adapter, ImageView view, FavoriteListAdapter.FavoriteViewHolder holder) {
        super(view);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    protected void setResource(Object resource) {
        // Animated avatars are shown as their first frame only
        if (((com.bumptech.glide.load.resource.drawable.GlideDrawable) resource).isAnimated()) {
            holder.headIcon.setImageDrawable(new BitmapDrawable(((com.bumptech.glide.load.resource.gif.GifDrawable) resource).getFirstFrame()));
        } else {
            // Still images are set as delivered.
            holder.headIcon.setImageDrawable((Drawable) resource);
        }
    }
}
