/*
 * Click listener that sends every click on its view to onEmojiButtonClick.
 */
package com.draberen.bbs.activity;

import android.view.View;

class PostToolListener implements View.OnClickListener{

    final PostActivity_ activity;
    PostToolListener(PostActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onEmojiButtonClick();
    }
}
