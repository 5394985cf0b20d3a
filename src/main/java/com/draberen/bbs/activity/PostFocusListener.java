/*
 * Focus listener that forwards each gain or loss of focus on its view to onReplyFocusChanged,
 * passing the new focus state.
 */
package com.draberen.bbs.activity;

import android.view.View;

class PostFocusListener implements View.OnFocusChangeListener{

    final PostActivity_ activity;
    PostFocusListener(PostActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.onReplyFocusChanged(hasFocus);
    }
}
