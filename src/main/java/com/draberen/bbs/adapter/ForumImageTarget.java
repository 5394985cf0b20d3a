package com.draberen.bbs.adapter;

import android.graphics.drawable.BitmapDrawable;

/**
 * Puts a loaded image on a FriendListAdapter row's avatar. Being a target of the avatar view, a new
 * load into the recycled row cancels the one before it. The resource is cast unchecked, so it
 * must be of the drawable type read below.
 */
class ForumImageTarget extends com.bumptech.glide.request.target.ViewTarget {

    final FriendListAdapter owner;
    final FriendListAdapter.ViewHolder holder;

    ForumImageTarget(FriendListAdapter adapter, FriendListAdapter.ViewHolder holder) {
        super(holder.avatar);
        this.owner = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation transition) {
        com.bumptech.glide.load.resource.drawable.GlideDrawable drawable = (com.bumptech.glide.load.resource.drawable.GlideDrawable) resource;
        // animated images only show their first frame
        if (drawable.isAnimated()) {
            holder.avatar.setImageDrawable(
                    new BitmapDrawable(((com.bumptech.glide.load.resource.gif.GifDrawable) resource).getFirstFrame()));
        } else {
            holder.avatar.setImageDrawable(drawable);
        }
    }
}
