package com.draberen.bbs.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Sets the loaded avatar on the holder's image view.
 */
class GeneralAvatarTarget extends a.c.a.h.b.e {
    final GeneralListAdapter adapter;
    final GeneralListAdapter.ViewHolder holder;


    GeneralAvatarTarget(GeneralListAdapter adapter, ImageView imageView, GeneralListAdapter.ViewHolder holder) {
        super(imageView);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    protected void setResource(Object resource) {
        // For resources that pass this check, only the first frame is shown as a still bitmap; any
        // other resource must itself be a Drawable.
        if (((a.c.a.d.d.c.b_2) resource).a()) {
            BitmapDrawable img = new BitmapDrawable(((a.c.a.d.d.e.b_2) resource).getFirstFrame());
            holder.avatar.setImageDrawable(img);
        } else {
            holder.avatar.setImageDrawable((Drawable) resource);
        }
    }
}
