/*
 * Dialog button listener that, once checkPostValid passes, shows the posting progress message and
 * sends the activity's messageText.
 */
package com.draberen.bbs.activity;

import android.content.DialogInterface;

import com.draberen.bbs.R;

class PostSubmitListener implements DialogInterface.OnClickListener {
    final PostActivity activity;

    PostSubmitListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!activity.checkPostValid())
            return;
        // Progress is shown before sendPost is called, and a failed validity check shows none.
        activity.showProgress(R.string.posting);
        activity.sendPost(activity.messageText);
    }
}
