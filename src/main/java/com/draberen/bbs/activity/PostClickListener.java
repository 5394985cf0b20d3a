/*
 * Click listener that sends every click on its view to the post activity's onSubmitClick.
 */
package com.draberen.bbs.activity;

import android.view.View;

class PostClickListener implements View.OnClickListener{

    final PostActivity activity;
    PostClickListener(PostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSubmitClick();
    }
}
