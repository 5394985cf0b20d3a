package com.draberen.bbs.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Sets the loaded avatar on the holder's image view.
 */
class ThreadAvatarTarget extends a.c.a.h.b.e {

    final ThreadListAdapter adapter;
    final ThreadListAdapter.ViewHolder holder;

    ThreadAvatarTarget(ThreadListAdapter adapter, ImageView view, ThreadListAdapter.ViewHolder holder){
        super(view);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    protected void setResource(Object object) {
        // For resources that pass this check, only the first frame is shown as a still bitmap; any
        // other resource must itself be a Drawable.
        if (((a.c.a.d.d.c.b_2) object).a()) {
            Drawable img = new BitmapDrawable(((a.c.a.d.d.e.b_2) object).getFirstFrame());
            holder.avatar.setImageDrawable(img);
        } else {
            holder.avatar.setImageDrawable((Drawable) object);
        }
    }
}
