/*
 * Handles a tap on a reply row by opening the post editor to answer that reply. It checks three
 * gates in order: a pending OAuth state shows progress, a missing login redirects, and a failed
 * posting check stops. Only after all three does it start the editor with a pop-up animation.
 */
package com.draberen.bbs.adapter;

import android.content.Intent;
import android.view.View;

import com.draberen.bbs.R;
import com.draberen.bbs.activity.BaseActivity;
import com.draberen.bbs.activity.PostActivity_;
import com.draberen.bbs.beans.RepliesBean;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.UserUtils;
import app.helper.ActivityTransition;

class ReplyClickListener implements View.OnClickListener {
    final ReplyListAdapter adapter;
    final ReplyListAdapter.ReplyViewHolder holder;

    ReplyClickListener(ReplyListAdapter adapter, ReplyListAdapter.ReplyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Status 1 only stops here when the context is a BaseActivity; otherwise the login check
        // runs next.
        if (UserUtils.getOAuthStatus() == 1
                && adapter.context instanceof BaseActivity) {
            ((BaseActivity) adapter.context).showOAuthProgress();
            return;
        }
        if (!CommonUtils.checkLoginOrRedirect(adapter.context,
                R.string.usercenter_no_login_message_reply)) {
            return;
        }
        if (!CommonUtils.checkCanPost()) {
            return;
        }

        // The reply is read from the report button's tag, which getView resets on every bind. This
        // listener is created once per inflated row, so a reply held in a field would go stale
        // when the row is recycled.
        RepliesBean toReply = (RepliesBean) holder.reportButton.getTag();

        Intent intent = new Intent(adapter.context, PostActivity_.class);
        // replytype 1 and the forum id travel with the reply to PostActivity_.
        intent.putExtra("replyfloor", toReply);
        intent.putExtra("replytype", 1);
        intent.putExtra("fid", adapter.forumId);
        ActivityTransition.startWithPopUpAnim(adapter.context, intent, false, 1);
    }
}
