/*
 * Glide target that puts a loaded avatar into the row holder's avatar view, showing animated
 * images as a still first frame.
 */
package com.draberen.bbs.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class GeneralAvatarTarget extends com.bumptech.glide.request.target.ImageViewTarget {
    final GeneralListAdapter adapter;
    final GeneralListAdapter.ViewHolder holder;


    GeneralAvatarTarget(GeneralListAdapter adapter, ImageView imageView, GeneralListAdapter.ViewHolder holder) {
        super(imageView);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    protected void setResource(Object resource) {
        // An animated result is cast to GifDrawable and only its first frame is wrapped in a
        // BitmapDrawable, so GIF avatars stay still in the list; any other result is set as the
        // drawable directly.
        if (((com.bumptech.glide.load.resource.drawable.GlideDrawable) resource).isAnimated()) {
            BitmapDrawable img = new BitmapDrawable(((com.bumptech.glide.load.resource.gif.GifDrawable) resource).getFirstFrame());
            holder.avatar.setImageDrawable(img);
        } else {
            holder.avatar.setImageDrawable((Drawable) resource);
        }
    }
}
