/*
 * On long press, shares one attachment image URL picked from the reply's joined URL list.
 */
package com.draberen.bbs.adapter;

import android.view.View;

import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.ShareUtils;

class ImageLongClickListener implements View.OnLongClickListener {
    final ReplyListAdapter adapter;
    final StringBuilder urls;
    final int index;

    ImageLongClickListener(ReplyListAdapter adapter, StringBuilder urls, int index) {
        this.adapter = adapter;
        this.urls = urls;
        this.index = index;
    }

    @Override
    public boolean onLongClick(View view) {
        // The builder is read at press time, after bindAttachments has finished filling it, so for
        // a list built from attachments a, b, c an index of 1 selects the second URL.
        String[] url = CommonUtils.splitImageUrls(urls
                .toString());
        int currPosition = index;
        return ShareUtils.shareImageUrl(view,
        		adapter.context, url[currPosition]);
    }
}
