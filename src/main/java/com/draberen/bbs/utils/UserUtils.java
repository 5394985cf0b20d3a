/*
 * Adds app-specific user state on top of app.helper.UserUtils: flags and timestamps in the
 * inherited prefs, an in-memory OAuth status code, the post-check result, Glide loaders for
 * avatars and icons, and flows for account activation and opening the post editor. The status code
 * ties several methods together: checkActivation resets it to 0, cancelActivation sets it to 3,
 * and startPost refuses to open the editor while it is 1.
 */
package com.draberen.bbs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.account2.AccountCache;
import app.helper.ActivityTransition;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.draberen.bbs.BBSApplication;
import com.draberen.bbs.R;
import com.draberen.bbs.activity.BBSActivationActivity_;
import com.draberen.bbs.activity.BaseActivity;
import com.draberen.bbs.activity.PostActivity_;
import com.draberen.bbs.widget.CircleCropTransformation;

import java.util.ArrayList;
import java.util.HashMap;

public class UserUtils extends app.helper.UserUtils {
    /**
     * Held only in memory, so it starts at 0 in each process and is never written to prefs.
     */
    static int oauthStatus;

    /**
     * The first-enter flag reads true until this stores false.
     */
    public static void resetFirstEnter() {
        prefs.edit().putBoolean("prefs_key_first_enter", false).apply();
    }

    public static boolean isFirstEnter() {
        return prefs.getBoolean("prefs_key_first_enter", true);
    }

    /**
     * Defaults to true when never stored; startPost sends its tracking event only while this is
     * true.
     */
    public static boolean getUserPlan() {
        return prefs.getBoolean("com_draberen_bbs", true);
    }

    /**
     * getUserplanChoiceUploadState reads false until this has run.
     */
    public static void markUserplanChoiceUploaded() {
        prefs.edit().putBoolean("prefs_key_userplan_choice_upload_state", true).apply();
    }

    public static boolean isUserCheckPostResultSet() {
        return checkPostResultSet;
    }

    /**
     * Returns 0 when no time was stored, so icon signatures then end in 0.
     */
    public static long getAllIconUpdateTime() {
        return prefs.getLong("all_icon_update_time", 0);
    }

    public static boolean getNetworkPromotFirst() {
        return prefs.getBoolean("prefs_key_networkprompt_enter", true);
    }

    public static int getOAuthStatus() {
        return oauthStatus;
    }

    public static String getUserAccessToken() {
        return prefs.getString("access_token", "");
    }

    /**
     * True when the last result passed to setUserCheckPostResult was null or empty.
     */
    public static boolean getUserCanPostOrReply() {
        return checkPostResultEmpty;
    }

    public static String getUserCheckPostResult() {
        return checkPostResult;
    }

    public static long getUserMineIconUpdateTime() {
        return prefs.getLong("user_mine_icon_update_time", 0);
    }

    public static String getUserTicket() {
        return prefs.getString("user_ticket", "");
    }

    public static boolean getUserplanChoiceUploadState() {
        return prefs.getBoolean("prefs_key_userplan_choice_upload_state", false);
    }

    public static void setNetworkPromotFirst(boolean first) {
        prefs.edit().putBoolean("prefs_key_networkprompt_enter", first).apply();
    }

    public static void setOAuthStatus(int status) {
        oauthStatus = status;
    }

    /**
     * Memory and prefs are updated together, and the empty flag is derived from the new value so
     * getUserCanPostOrReply stays in step.
     */
    public static void setUserCheckPostResult(String result) {
        checkPostResult = result;
        prefs.edit().putString("user_check_post_result", checkPostResult).apply();
        checkPostResultEmpty = checkPostResult == null || checkPostResult.isEmpty();

        // Only a call made while checkPostResultSet is false writes the has-been-set key, storing
        // whether that result was empty; later calls leave the key unchanged.
        if (!checkPostResultSet) {
            prefs.edit().putBoolean("user_check_post_result_has_been_set", checkPostResultEmpty).apply();
            checkPostResultSet = true;
        }
    }

    public static void setUserPlan(boolean userplan) {
        prefs.edit().putBoolean("com_draberen_bbs", userplan).apply();
    }

    /**
     * The cache signature is the uid followed by an update time, so uid 42 with time 5 gives
     * "425". The current user's own avatar uses the mine time and other users use
     * getUserAllIconUpdateTime.
     */
    public static DrawableRequestBuilder loadUserHeadIcon(Context context, long uid, String url) {
        String signature = "" + uid;
        DrawableRequestBuilder<String> builder;
        if (uid == AccountCache.getInstance().getUserId()) {
            signature += getUserMineIconUpdateTime();
            BbsLog.debugWithTag("DrawableRequestBuilder", signature);
        } else {
            signature += getUserAllIconUpdateTime();
        }
        // Every avatar is circle-cropped; the caller still has to call into() on the returned
        // builder.
        builder = Glide.with(context).load(url)
                .signature(new StringSignature(signature))
                .transform(new CircleCropTransformation(context));
        // Both branches bypass the disk and memory caches; the own icon gets an error image, others a placeholder.
        if (uid == AccountCache.getInstance().getUserId()) {
            builder.diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(R.mipmap.usercenter_head_default);
        } else {
            builder.diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.head_icon_listitem);
        }
        return builder;
    }

    /**
     * The signature is the URL plus the stored all-icon time, so raising that time gives every
     * icon a new Glide key and forces a fresh load; caches stay enabled here.
     */
    public static DrawableRequestBuilder loadIcon(Context context, String url) {
        String signature = url + getAllIconUpdateTime();
        return Glide.with(context).load(url)
                .signature(new StringSignature(signature));
    }

    public static void checkActivation(Activity activity) {
        // Nothing happens while the app is not in the foreground.
        if (!appInForeground) {
            return;
        }
        // The status is reset before either branch runs.
        setOAuthStatus(0);
        // With neither a ticket nor a token, the user is sent to login with argument 2 instead of
        // seeing the activation dialog.
        if (TextUtils.isEmpty(AccountCache.getInstance().getTicket()) &&
                TextUtils.isEmpty(AccountCache.getInstance().getToken())) {
            CommonUtils.loginAccount(activity, 2);
            return;
        }
        // Confirm is handled by TicketRefreshListener and cancel by LogoutClickListener; the last
        // argument is null.
        MessageUtils.showAlertDialog(activity, R.string.activation_dialog_title,
                R.string.activation_dialog_message, R.string.activation_dialog_confirm,
                R.string.activation_dialog_cancel, new TicketRefreshListener(),
                new LogoutClickListener(), null);

    }

    /**
     * Sets status 3, which startPost does not block on, since it blocks only on 1.
     */
    public static void cancelActivation() {
        MessageUtils.showResToast(R.string.activation_cancel_toast);
        oauthStatus = 3;
    }

    public static void startActivation(String ticket, String accessToken) {
        Intent intent;
        // Either value is enough; the activation screen receives both as extras and is marked as
        // coming from OAuth.
        if (!TextUtils.isEmpty(ticket) || !TextUtils.isEmpty(accessToken)) {
            intent = new Intent(BBSApplication.getBbsContext(), BBSActivationActivity_.class);
            intent.putExtra("ticket", ticket);
            intent.putExtra("access_token", accessToken);
            // The application context is not an activity, so the new-task flag is needed to start
            // an activity from it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("com_from_oauth", true);
            ActivityTransition.startWithSlide(BBSApplication.getBbsContext(), intent);
            return;

        }
        Log.i("UserUtils", "account is null");
    }

    /**
     * Runs its guards in order and stops at the first that fails: status 1 shows the OAuth
     * progress UI (only on a BaseActivity), then come login, network and checkCanPost; tracking
     * and launch happen only after all of them pass.
     */
    public static void startPost(Activity activity, int forumId, String forumName, int replyType,
                                 ArrayList<Uri> imagePaths, String mainContent) {
        if (getOAuthStatus() == 1) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showOAuthProgress();
            }
            return;
        }
        if (!CommonUtils.checkLoginOrRedirect(activity, R.string.usercenter_no_login_message_post)) {
            return;
        }
        if (!CommonUtils.isNetworkAvailable(activity)) {
            MessageUtils.showResToast(R.string.no_network_error);
            return;
        }
        if (!CommonUtils.checkCanPost()) {
            return;
        }
        // Event A210003 with origin 1 is sent only while the user-plan flag is true.
        if (getUserPlan()) {
            HashMap<String, Object> params = new HashMap<>(1);
            params.put("origin", 1);
            TrackerAgent.getInstance().reportEvent("A210003", params);
        }
        Intent intent = new Intent(activity, PostActivity_.class);
        intent.putExtra("replytype", replyType);
        intent.putExtra("fid", forumId);
        intent.putExtra("forumName", forumName);
        // A null image list leaves the extra out entirely.
        if (imagePaths != null) {
            intent.putParcelableArrayListExtra("forumImages", imagePaths);
        }
        intent.putExtra("forumMainContent", mainContent);
        ActivityTransition.startWithPopUp(activity, intent);
    }
}
