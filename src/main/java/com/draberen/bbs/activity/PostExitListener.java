/*
 * Dialog button listener that dismisses its dialog first and then finishes the post activity.
 */
package com.draberen.bbs.activity;

import android.content.DialogInterface;

class PostExitListener implements DialogInterface.OnClickListener {
    final PostActivity activity;

    PostExitListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
