/*
 * Click listener that sends every click on its view to onPickImageClick.
 */
package com.draberen.bbs.activity;

import android.view.View;

class PostWriteListener implements View.OnClickListener{

    final PostActivity_ activity;
    PostWriteListener(PostActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPickImageClick();
    }
}
