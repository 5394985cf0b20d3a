package com.draberen.bbs.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Puts a loaded avatar into holder.avatar. A new target is made for each bind, so it always writes
 * to the current holder.
 */
class ReplyAvatarTarget extends a.c.a.h.b.e {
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
        if (((a.c.a.d.d.c.b_2) resource).a()) {
            holder.avatar.setImageDrawable(new BitmapDrawable(((a.c.a.d.d.e.b_2) resource).getFirstFrame()));
        } else {
            holder.avatar.setImageDrawable((Drawable) resource);
        }
    }
}
