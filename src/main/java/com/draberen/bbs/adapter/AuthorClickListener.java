/*
 * Opens the user center for the author of the reply it was built with; the adapter creates a new
 * one on every bind, so it follows the row's current reply.
 */
package com.draberen.bbs.adapter;

import android.view.View;

import com.draberen.bbs.beans.RepliesBean;
import com.draberen.bbs.utils.CommonUtils;

class AuthorClickListener implements View.OnClickListener {
    final ReplyListAdapter adapter;
    final RepliesBean reply;

    AuthorClickListener(ReplyListAdapter adapter, RepliesBean reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.openUserCenter(reply.getAuthorid());

    }
}
