/*
 * Opens the picture viewer on a tapped attachment, passing the whole joined URL list and the
 * tapped image's index so the viewer can page through every image of the reply.
 */
package com.draberen.bbs.adapter;

import android.content.Intent;
import android.view.View;

import com.draberen.bbs.activity.PictureViewActivity_;
import com.draberen.bbs.utils.BbsLog;

class OpenImageClickListener implements View.OnClickListener {
    final ReplyListAdapter adapter;
    final int index;
    final StringBuilder urls;

    OpenImageClickListener(ReplyListAdapter adapter, int index, StringBuilder urls) {
        this.adapter = adapter;
        this.index = index;
        this.urls = urls;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        int currIndex = index;
        BbsLog.debug("openImage--currIndex= " + currIndex);
        intent = new Intent(adapter.context, PictureViewActivity_.class);
        // The shared builder is converted at tap time, so it holds every URL appended during the
        // bind.
        intent.putExtra("imgeUrls", urls.toString());
        intent.putExtra("currentIndex", currIndex);
        adapter.context.startActivity(intent);
    }
}
