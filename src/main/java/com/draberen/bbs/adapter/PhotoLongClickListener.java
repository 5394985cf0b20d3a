/*
 * Long-press handler for a photo page that shares its PhotoLoadListener's URL through ShareUtils
 * and reports that call's result as whether the press was consumed.
 */
package com.draberen.bbs.adapter;

import android.view.View;

import com.draberen.bbs.utils.ShareUtils;

class PhotoLongClickListener implements View.OnLongClickListener {
    final PhotoLoadListener owner;

    PhotoLongClickListener(final PhotoLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(final View view) {
        return ShareUtils.shareImageUrl(view, this.owner.adapter.context, this.owner.url);
    }
}
