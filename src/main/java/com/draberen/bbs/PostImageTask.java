/*
 * Runs on the UI thread to pass the filtered image URIs to the post editor that received the drop,
 * casting the activity that DragUriTask already matched as the post page.
 */
package com.draberen.bbs;

import com.draberen.bbs.activity.PostActivity;

import java.util.ArrayList;

class PostImageTask implements Runnable {
    final DragUriTask outer;
    final ArrayList uris;

    PostImageTask(DragUriTask outer, ArrayList uris) {
        this.outer = outer;
        this.uris = uris;
    }

    @Override
    public void run() {
        ((PostActivity) outer.listener.activity).setAttachments(uris);
    }
}
