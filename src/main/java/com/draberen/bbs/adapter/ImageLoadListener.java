package com.draberen.bbs.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.draberen.bbs.utils.BbsLog;

/**
 * Logs loads of one attachment image and hides its spinner on failure. On success, the target
 * hides the spinner after sizing the image.
 */
class ImageLoadListener implements a.c.a.h.d_2<String, a.c.a.d.d.c.b_2> {
    final ReplyListAdapter adapter;
    final ProgressBar progressBar;

    ImageLoadListener(ReplyListAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public boolean a(Exception exception, String model, a.c.a.h.b.j<a.c.a.d.d.c.b_2> target,
            boolean isFirstResource) {
        BbsLog.debug("DetailsListAdapter onException : " + exception);
        progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(a.c.a.d.d.c.b_2 resource, String model,
            a.c.a.h.b.j<a.c.a.d.d.c.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        BbsLog.debug("DetailsListAdapter onResourceReady with resource = "
                + resource);
        BbsLog.debug("DetailsListAdapter onResourceReady from memory cache = "
                + isFromMemoryCache);
        return false;
    }
}
