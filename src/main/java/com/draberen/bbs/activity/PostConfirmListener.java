/*
 * Dialog button listener that submits the post through submitPost, but only after checkPostValid
 * passes.
 */
package com.draberen.bbs.activity;

import android.content.DialogInterface;

class PostConfirmListener implements DialogInterface.OnClickListener{

    final PostActivity activity;
    PostConfirmListener(PostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If validation fails, the listener returns early and the button press has no further
        // effect.
        if (!activity.checkPostValid())
            return;
        activity.submitPost();
    }
}
