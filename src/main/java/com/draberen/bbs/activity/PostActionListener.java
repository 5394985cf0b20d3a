/*
 * Click listener that sends every click to finishWithExitCheck on the post activity rather than
 * finishing it directly.
 */
package com.draberen.bbs.activity;

import android.view.View;

class PostActionListener implements View.OnClickListener{

    final PostActivity activity;
    PostActionListener(PostActivity activity)
    {
          this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithExitCheck();
    }
}
