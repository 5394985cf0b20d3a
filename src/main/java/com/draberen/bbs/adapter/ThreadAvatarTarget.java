/*
 * Glide target for ThreadListAdapter avatars that writes into the holder's avatar view. An
 * animated result shows only its first GIF frame, wrapped in a BitmapDrawable, and any other
 * result is set directly as the drawable.
 */
package com.draberen.bbs.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ThreadAvatarTarget extends com.bumptech.glide.request.target.ImageViewTarget {

    final ThreadListAdapter adapter;
    final ThreadListAdapter.ViewHolder holder;

    ThreadAvatarTarget(ThreadListAdapter adapter, ImageView view, ThreadListAdapter.ViewHolder holder){
        super(view);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    protected void setResource(Object object) {
        if (((com.bumptech.glide.load.resource.drawable.GlideDrawable) object).isAnimated()) {
            Drawable img = new BitmapDrawable(((com.bumptech.glide.load.resource.gif.GifDrawable) object).getFirstFrame());
            holder.avatar.setImageDrawable(img);
        } else {
            holder.avatar.setImageDrawable((Drawable) object);
        }
    }
}
