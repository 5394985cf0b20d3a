package com.draberen.bbs.widget;

import android.view.View;

import com.draberen.bbs.R;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.MessageUtils;

class NetworkCheckClickListener implements View.OnClickListener {
    final PostHeaderDynamicLayout layout;


    NetworkCheckClickListener(PostHeaderDynamicLayout layout) {
        this.layout = layout;
    }

    /**
     * Without a network only a toast is shown and onForumClick is not called. With a network,
     * onForumClick runs only if a listener is set.
     */
    @Override
    public void onClick(View v) {
        if (!CommonUtils.isNetworkAvailable(layout.getContext())) {
            MessageUtils.showResToast(R.string.no_network_dialog_message);
            return;
        }
        if (layout.postHeaderListener != null) {
            layout.postHeaderListener.onForumClick();
        }
    }
}
