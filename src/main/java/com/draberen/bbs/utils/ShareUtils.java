/*
 * Shares content through SidebarStubHelper. Each entry point first checks isShareAvailable, then
 * hands text or a file to the helper, and any exception from the helper is swallowed. Threads are
 * shared as text made of a string resource, the subject and the thread URL. Images are downloaded
 * with Glide first and shared later by ImageShareTarget.
 */
package com.draberen.bbs.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.ThreadBean;

import com.bumptech.glide.Glide;
import app.view.SidebarStubHelper;

import java.io.File;

public class ShareUtils {
    /**
     * Package-private because ImageShareTarget calls it once the download finishes.
     */
    static void shareFile(View view, Context context, File file, String MIMEType) {
        try {
            SidebarStubHelper.stubAttachFile(view, context, file, MIMEType);
        } catch (Exception e) {
        }

    }

    public static boolean isShareAvailable(Context context) {
        try {
            return SidebarStubHelper.isSidebarStub(context);
        } catch (Exception e) {
        }

        return false;
    }

    public static boolean shareThread(Context context, View view, ThreadBean threadBean) {
        if ((threadBean == null) || (context == null) || (view == null)) {
            return false;
        }

        Context appContext = context.getApplicationContext();
        if (isShareAvailable(appContext)) {
            // For example, tid 123 gives ".../thread-123-1-1.html".
            String url = "http://bbs.forum.example/thread-" + threadBean.getTid() + "-1-1.html";
            shareText(view, appContext, context.getString(R.string.weibo_share_string) + threadBean.getSubject() + " " + url);
            return true;
        }

        return false;
    }

    /**
     * Returns true as soon as the download starts; the share happens later and does not happen if
     * the download fails.
     */
    public static boolean shareImageUrl(View view, final Context context, final String url) {
        if ((TextUtils.isEmpty(url)) || (context == null) || (view == null) || (!isShareAvailable(context))) {
            return false;
        }
        Glide.with(context)
                .load(url)
                .downloadOnly(new ImageShareTarget(url, context, view));
        return true;
    }

    public static boolean shareText(View view, Context context, CharSequence charSequence) {
        try {
            if (isShareAvailable(context)) {
                SidebarStubHelper.stubSetSequence(view, context, charSequence);
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }
}
