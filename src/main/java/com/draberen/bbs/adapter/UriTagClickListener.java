/*
 * Click handler that passes the clicked view's tag, cast to Uri, to the owner's listener as an
 * attachment delete; nothing happens while that listener is null.
 */
package com.draberen.bbs.adapter;

import android.net.Uri;
import android.view.View;

class UriTagClickListener implements View.OnClickListener {
    final PostAttachmentAdapter owner;


    UriTagClickListener(PostAttachmentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onAttachmentDelete((Uri) v.getTag());
        }
    }
}
