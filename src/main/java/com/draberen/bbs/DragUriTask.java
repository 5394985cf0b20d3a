/*
 * Finishes a drop on the background executor. It keeps up to five dropped URIs that look like
 * images, then sends them with any dropped text to a post page, or asks the user to log in first.
 * The target depends on which activity received the drop, taken from the DragListener that created
 * this task.
 */
package com.draberen.bbs;

import android.net.Uri;
import android.text.TextUtils;

import app.account2.AccountCache;

import com.draberen.bbs.activity.GeneralThreadListActivity;
import com.draberen.bbs.activity.GeneralThreadListActivity_;
import com.draberen.bbs.activity.PostActivity_;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.FileUtils;
import com.draberen.bbs.utils.UserUtils;

import java.util.ArrayList;

class DragUriTask implements Runnable {
    final BBSApplication.DragListener listener;
    final ArrayList uris;
    final StringBuilder text;

    DragUriTask(BBSApplication.DragListener listener, ArrayList uris, StringBuilder text) {
        this.listener = listener;
        this.uris = uris;
        this.text = text;
    }

    @Override
    public void run() {
        // A URI counts as an image if the media store knows it as an image or its MIME type starts
        // with "image/"; other URIs are skipped without logging.
        ArrayList<Uri> validUris = new ArrayList<>();
        //filter all image uri
        for (int i = 0; i < uris.size(); ++i) {
            Uri uri = (Uri) uris.get(i);
            boolean fromMediaStore = FileUtils.isImageInMediaStore(listener.activity, uri);

            String type = CommonUtils.getMimeType(listener.activity, uri);
            boolean inspectIsImage = !TextUtils.isEmpty(type) && type.startsWith("image/");

            if (fromMediaStore || inspectIsImage) {
                validUris.add(uri);
                // Stops at five images. For example, dropping seven image files keeps the first
                // five in drop order.
                if (validUris.size() >= 5) {
                    break;
                }
            }
        }

        String textContent = text.toString();
        // Nothing happens when no image passed the filter and no text was dropped.
        if(validUris.size()>0 || !TextUtils.isEmpty(textContent)){
            if (AccountCache.getInstance().isLoggedIn()) {
                //deliver to post page
                BbsLog.debug("DragEvent validUris: " + validUris + ", text: " + text.toString());
                // The activity is matched by exact class. An open post editor gets only the
                // images, handed over on the UI thread, and the dropped text is not used in this
                // branch.
                if (listener.activity.getClass() == PostActivity_.class) {
                    listener.activity.runOnUiThread(new PostImageTask(this, validUris));
                } else if (listener.activity.getClass() == GeneralThreadListActivity_.class) {
                    // In a thread list the new post opens with that list's forum id and name; in
                    // any other activity forum 0 and an empty name are used.
                    int fid = ((GeneralThreadListActivity) listener.activity).getFid();
                    String name = ((GeneralThreadListActivity) listener.activity).getName();
                    UserUtils.startPost(listener.activity, fid, name ,-1, validUris, textContent);
                } else {
                    UserUtils.startPost(listener.activity, 0, "" ,-1, validUris, textContent);
                }
            } else {
                //need login
                CommonUtils.loginAccount(listener.activity, new int[0]);
            }
        }
    }
}
