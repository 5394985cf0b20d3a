/*
 * Reads PostActivity's intent extras, binds its views and listeners, and moves chosen methods onto
 * threads: each override builds a task and hands it to BackgroundExecutor for network and loading
 * work or to UiThreadExecutor for screen updates. Matching static invokeSuper methods call private
 * super methods that run the PostActivity body, giving the package's task classes a route past
 * these overrides. init_ sets postRepository and loads extras before super.onCreate; setting
 * post_activity then binds the views in onViewChanged and calls initViews.
 */
package com.draberen.bbs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.PostForumInfoBean;
import com.draberen.bbs.beans.RepliesBean;
import com.draberen.bbs.beans.ResponseMsgeBean;
import com.draberen.bbs.network.ConfigComponent;
import com.draberen.bbs.widget.ComposeBottomView;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import smartisan.widget.TitleBar;

public final class PostActivity_
        extends PostActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ has to run while this instance's notifier is current, so that its static
        // registration reaches this notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.post_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The repository is set before super.onCreate and before any view binding, so initViews
        // can already use it.
        postRepository = ConfigComponent.getInstance(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before the listeners and initViews, which read them.
        replyEditText = ((EditText) hasViews.internalFindViewById(R.id.reply_edittext));
        titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.title_bar));
        emojiButton = ((TextView) hasViews.internalFindViewById(R.id.toolbar_emoji_ib));
        attachmentsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.post_attachments_ll));
        composeBottomView = ((ComposeBottomView) hasViews.internalFindViewById(R.id.compose_bottom));
        // The camera button and reply container are needed only for their listeners, so they stay
        // local rather than in fields.
        View view_cameraButton = hasViews.internalFindViewById(R.id.toolbar_image_ib);
        View view_replyButton = hasViews.internalFindViewById(R.id.reply_container);
        if (view_cameraButton != null) {
            view_cameraButton.setOnClickListener(new PostWriteListener(this));
        }
        if (view_replyButton != null) {
            view_replyButton.setOnClickListener(new PostSendListener(this));
        }
        view_replyButton = emojiButton;
        if (view_replyButton != null) {
            view_replyButton.setOnClickListener(new PostToolListener(this));
        }
        view_replyButton = replyEditText;
        if (view_replyButton != null) {
            // The edit text gets a focus listener, not a click listener.
            view_replyButton.setOnFocusChangeListener(new PostFocusListener(this));
        }
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 4 goes to onPickImageResult and 5 to onCameraResult; any other code gets only the
        // superclass handling.
        switch (requestCode) {
            case 4:
                onPickImageResult(resultCode, data);
                break;
            case 5:
                onCameraResult(resultCode, data);
                break;
        }
    }

    @Override
    void retrySubmit() {
        // The 5000 ms delay makes the retry run about five seconds after it is scheduled; the id
        // "task_network" is shared with the other network tasks.
        BackgroundExecutor.execute(new PostActivityRefreshTask2(this, "task_network", 5000L, ""));
    }

    @Override
    void loadForumList() {
        // Runs under its own id, "load_forum_task", with no delay.
        BackgroundExecutor.execute(new PostBackgroundTask(this, "load_forum_task", 0L, ""));
    }

    @Override
    void submitOrRetryUploads() {
        // Scheduled on the UI thread with no delay rather than on the background executor.
        UiThreadExecutor.runTask("", new PostActivityRefreshTask(this), 0L);
    }

    @Override
    void uploadAttachments() {
        // The task calls back through invokeSuperUploadAttachments to the superclass body.
        // Calling the override instead would only schedule the task again.
        BackgroundExecutor.execute(new PostLoadBackgroundTask(this, "task_network", 0L, ""));
    }

    @Override
    void sendPost(String message) {
        // The message is stored in the task object, which the executor runs later.
        BackgroundExecutor.execute(new PostBackgroundTextTask(this, "task_network", 0L, "", message));
    }

    @Override
    void showUploadFailedDialog(StringBuilder builder) {
        // The StringBuilder is passed by reference, so any change made to it before the task runs
        // is seen by the task.
        UiThreadExecutor.runTask("", new PostActivityAppendTask(this, builder), 0L);
    }

    @Override
    void onPostResponse(ResponseMsgeBean bean) {
        // Response handling moves to the UI thread whichever thread produced the bean.
        UiThreadExecutor.runTask("", new PostResponseRunnable(this, bean), 0L);
    }

    @Override
    void onPostPermissionLoaded(PostForumInfoBean bean) {
        // The forum permission data is likewise handled on the UI thread.
        UiThreadExecutor.runTask("", new PostForumInfoRunnable(this, bean), 0L);
    }

    @Override
    void loadPostPermission(long fid) {
        // fid travels into the task as a long.
        BackgroundExecutor.execute(new PostBackgroundValueTask(this, "task_network", 0L, "", fid));
    }

    /**
     * Package-private statics let task classes in this package reach the superclass bodies; each
     * delegates to a private super method.
     */
    static void invokeSuperSubmitOrRetryUploads(PostActivity_ activity) {
        activity.superSubmitOrRetryUploads();
    }

    static void invokeSuperLoadForumList(PostActivity_ activity) {
        activity.superLoadForumList();
    }

    static void invokeSuperUploadAttachments(PostActivity_ activity) {
        activity.superUploadAttachments();
    }

    static void invokeSuperRetrySubmit(PostActivity_ activity) {
        activity.superRetrySubmit();
    }

    static void invokeSuperShowUploadFailedDialog(PostActivity_ activity, StringBuilder builder) {
        activity.superShowUploadFailedDialog(builder);
    }

    static void invokeSuperOnPostResponse(PostActivity_ activity, ResponseMsgeBean bean) {
        activity.superOnPostResponse(bean);
    }

    static void invokeSuperOnPostPermissionLoaded(PostActivity_ activity, PostForumInfoBean bean) {
        activity.superOnPostPermissionLoaded(bean);
    }

    static void invokeSuperSendPost(PostActivity_ activity, String message) {
        activity.superSendPost(message);
    }

    static void invokeSuperLoadPostPermission(PostActivity_ activity, long fid) {
        activity.superLoadPostPermission(fid);
    }

    /**
     * super.x() can be written only inside the subclass, hence these private wrappers; calling the
     * override instead would schedule another task.
     */
    private void superSubmitOrRetryUploads() {
        super.submitOrRetryUploads();
    }

    private void superLoadForumList() {
        super.loadForumList();
    }

    private void superUploadAttachments() {
        super.uploadAttachments();
    }

    private void superRetrySubmit() {
        super.retrySubmit();
    }

    private void superShowUploadFailedDialog(StringBuilder failedIndex) {
        super.showUploadFailedDialog(failedIndex);
    }

    private void superOnPostResponse(ResponseMsgeBean response) {
        super.onPostResponse(response);
    }

    private void superOnPostPermissionLoaded(PostForumInfoBean info) {
        super.onPostPermissionLoaded(info);
    }

    private void superSendPost(String message) {
        super.sendPost(message);
    }

    private void superLoadPostPermission(long fid) {
        super.loadPostPermission(fid);
    }

    private void loadExtras() {
        // Missing keys leave fields unchanged, so after setIntent the fields may mix new values
        // with earlier ones.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("fid")) {
                // "fid" is read as an int and "tid" as a long; a value stored under another type
                // reads as 0 instead of being converted.
                forumId = extras_.getInt("fid");
            }
            if (extras_.containsKey("forumName")) {
                forumName = extras_.getString("forumName");
            }
            if (extras_.containsKey("tid")) {
                threadId = extras_.getLong("tid");
            }
            if (extras_.containsKey("replytype")) {
                replyType = extras_.getInt("replytype");
            }
            if (extras_.containsKey("replyfloor")) {
                // The parcelable is cast to RepliesBean, so a different stored type fails here
                // with ClassCastException.
                replyFloor = ((RepliesBean) extras_.getParcelable("replyfloor"));
            }
            if (extras_.containsKey("forumImages")) {
                forumImages = ((ArrayList) extras_.getParcelableArrayList("forumImages"));
            }
            if (extras_.containsKey("forumMainContent")) {
                forumMainContent = extras_.getString("forumMainContent");
            }
        }
    }

}
