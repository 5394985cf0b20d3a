/*
 * Click listener that sends every click on its view to onReplyEditTextClick.
 */
package com.draberen.bbs.activity;

import android.view.View;

class PostSendListener implements View.OnClickListener{

    final PostActivity_ activity;
    PostSendListener(PostActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onReplyEditTextClick();
    }
}
