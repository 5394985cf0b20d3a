package com.draberen.bbs.adapter;

import android.graphics.drawable.BitmapDrawable;

/**
 * Puts a loaded image on a FriendListAdapter row's avatar. The resource is cast unchecked, so it
 * must be of the drawable type read below.
 */
class ForumImageTarget extends a.c.a.h.b.g {

    final FriendListAdapter owner;
    final FriendListAdapter.ViewHolder holder;

    ForumImageTarget(FriendListAdapter adapter, FriendListAdapter.ViewHolder holder) {
        super();
        this.owner = adapter;
        this.holder = holder;
    }

    @Override
    public void a(Object resource, a.c.a.h.a.c_2 transition) {
        a.c.a.d.d.c.b_2 drawable = (a.c.a.d.d.c.b_2) resource;
        // animated images only show their first frame
        if (drawable.a()) {
            holder.avatar.setImageDrawable(
                    new BitmapDrawable(((a.c.a.d.d.e.b_2) resource).getFirstFrame()));
        } else {
            holder.avatar.setImageDrawable(drawable);
        }
    }
}
