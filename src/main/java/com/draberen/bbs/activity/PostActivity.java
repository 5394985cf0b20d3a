/*
 * Runs the compose screen for a new thread (replyType -1), a plain reply (0) or a reply that
 * quotes one floor (any other value), with text, emoji and up to five images. On submit,
 * checkPostValid checks the input and stores the trimmed text in messageText. submitPost then
 * either posts at once or uploads the images in the background, where uploadImage keeps
 * attachmentIds in step with attachmentUris by index; submitOrRetryUploads then either offers a
 * retry dialog or calls sendPost. sendPost builds the body and the attachment list, calls the
 * injected BbsApiClient2 and hands the result to onPostResponse, which finishes on success or
 * schedules retrySubmit. For new threads, picking a forum in the list dialog runs
 * loadPostPermission, whose result fills or clears the post header.
 */
package com.draberen.bbs.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.adapter.PostAttachmentAdapter;
import com.draberen.bbs.beans.ForumBean;
import com.draberen.bbs.beans.PostForumInfoBean;
import com.draberen.bbs.beans.RepliesBean;
import com.draberen.bbs.beans.ResponseMsgeBean;
import com.draberen.bbs.data.TempFileProvider;
import com.draberen.bbs.network.BbsApiClient2;
import com.draberen.bbs.utils.BbsLinks;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.DateUtils2;
import com.draberen.bbs.utils.EmojiInputFilter;
import com.draberen.bbs.utils.FileUtils;
import com.draberen.bbs.utils.HtmlImageGetter;
import com.draberen.bbs.utils.MessageUtils;
import com.draberen.bbs.utils.Sha1Utils;
import com.draberen.bbs.utils.TrackerAgent;
import com.draberen.bbs.utils.UserUtils;
import com.draberen.bbs.widget.ComposeBottomView;
import com.draberen.bbs.widget.EmojiView;
import com.draberen.bbs.widget.PictureChooser;
import com.draberen.bbs.widget.PostHeaderDynamicLayout;

import app.account2.AccountCache;
import app.helper.ActivityTransition;
import app.helper.CommonHelper;
import bbs.sharehelper.util.DisplayUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import smartisan.widget.BHMDrawerItem;
import smartisan.widget.BHMItemView;
import smartisan.widget.DrawerItemAdapter;
import smartisan.widget.ListDialogController;
import smartisan.widget.TitleBar;

@EActivity(R.layout.post_activity)
public class PostActivity extends ProgressActivity implements PostAttachmentAdapter.AttachmentDeleteListener{

    /**
     * whether should show Rationale
     * */
    private boolean shouldShowPermissionRationale;

    /**
     * 0 means no forum is chosen: checkPostValid rejects a new thread in that state, and
     * setSelectedForum is the only shown writer after launch.
     */
    @Extra("fid")
    int forumId;
    @Extra("forumName")
    String forumName;
    @Extra("tid")
    long threadId;
    /**
     * -1 selects the new-thread layout and request, 0 a reply to threadId, and any other value a
     * reply that quotes replyFloor; hasUnsavedContent groups only 0 and 1 as replies.
     */
    @Extra("replytype")
    int replyType;
    /**
     * When non-empty, initViews passes these to setAttachments as its last step, so they appear as
     * if picked by the user.
     */
    @Extra("forumImages")
    ArrayList<Uri> forumImages;
    /**
     * Prefills the editor in initViews before any listener is attached.
     */
    @Extra("forumMainContent")
    String forumMainContent;
    /**
     * Dereferenced by initReplyFloorHeader without a null check, so a launch with a replyType
     * other than -1 or 0 needs this extra.
     */
    @Extra("replyfloor")
    RepliesBean replyFloor;

    /**
     * Created on the first showImagePicker call and reused after that, so the chooser keeps its
     * state between opens.
     */
    private PictureChooser imagePickerPopup;

    /**
     * Set only by checkPostValid; sendPost, retrySubmit and the retry dialog's neutral button
     * reuse it, so the text sent is the text checked at submit time, not later edits.
     */
    String messageText;

    private ResponseMsgeBean responseMessage;

    /**
     * Holds the upload result for each attachment at the same index as attachmentUris. An empty
     * list means no upload has started yet. An entry of 0 means that image still has to be
     * uploaded or retried, and -1 that it was skipped (blank path or code 6) and is neither retried
     * nor posted. The list is written from background tasks and read on the UI thread.
     */
    private volatile List<Uri> attachmentUris;
    /**
     * Replaced by an empty list in initViews; addAttachments and onAttachmentDelete only keep it
     * in step with attachmentUris once it holds entries.
     */
    private volatile List<Integer> attachmentIds;
    @ViewById(R.id.reply_edittext)
    EditText replyEditText;//main EditText

    @ViewById(R.id.title_bar)
    TitleBar titleBar;
    @ViewById(R.id.toolbar_emoji_ib)
    TextView emojiButton; //emoji button
    /**
     * Stays null until initEmojiView inflates its stub, so every method that touches it first
     * checks for null.
     */
    EmojiView emojiView; //emoji panel
    boolean emojiDisabled; // true if the emoji panel must not be shown

    /**
     * Only inflated by initPostHeader, which initViews calls for new threads, so it is null on
     * reply screens.
     */
    private PostHeaderDynamicLayout postHeader; //posthead view

    @ViewById(R.id.post_attachments_ll)
    LinearLayout attachmentsLayout;

    @ViewById(R.id.compose_bottom)
    ComposeBottomView composeBottomView;
    /**
     * Keeps the last SHA-1 from computePostHash; if hashing throws, the previous value (first of
     * all "") is sent again.
     */
    private String postHash = "";

    /**
     * Gaining focus opens the keyboard only when suppressNextFocus is true; if toggleEmojiPanel
     * cleared it, this focus gain leaves the keyboard closed and resets the flag, so the next one
     * opens it.
     */
    @FocusChange(R.id.reply_edittext)
    void onReplyFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (suppressNextFocus) {
                showKeyboard(replyEditText);
            } else {
                suppressNextFocus = true;
            }
            // The emoji button shows only while the editor has focus.
            emojiButton.setVisibility(View.VISIBLE);
        } else {
            emojiButton.setVisibility(View.GONE);
        }
    }

    /**
     * Despite its name, true means the next focus gain opens the keyboard; onStateChanged also
     * hides the keyboard for the extension state only while this is true.
     */
    private boolean suppressNextFocus = true;
    /**
     * Sent as origin 1 or 0 in the new-thread tracking event; true when launched without a forum
     * and set again by any click in the forum picker.
     */
    private boolean noForumSelected = false;

    /**
     * Counts consecutive empty responses in onPostResponse; it is reset after any non-empty
     * response and after giving up.
     */
    private int retryCount = 0;

    /**
     * Checks run in order and stop at the first failure, each showing its own toast; the subject,
     * forum, type and option checks apply only to new threads.
     */
    final boolean checkPostValid() {

        if (!CommonUtils.isNetworkAvailable(this)) {
            MessageUtils.showResToast(R.string.no_network_dialog_message);
            return false;
        }
        // Storing the text here is what later sends use, so this must run before submitPost.
        messageText =replyEditText.getText().toString().trim();

        if (TextUtils.isEmpty(messageText)) {
            MessageUtils.showResToast(R.string.post_msg_is_empty);
            return false;
        }

        // Limits count bytes in Android's default UTF-8, not characters: one 3-byte CJK character
        // passes the 2-byte minimum while a single ASCII letter fails.
        final int msgLength = messageText.getBytes().length;
        if (msgLength < 2 || msgLength > 300 * 1000) {
            MessageUtils.showToast(String.format(
                    getString(R.string.post_msg_length), msgLength));
            return false;
        }
        if (replyType == -1) {
            if (TextUtils.isEmpty(postHeader.getSubject())){
                MessageUtils.showResToast(R.string.post_subject_hint);
                return false;
            }

            final int subjectLength = postHeader.getSubject().getBytes().length;
            // Same byte rule: 26 three-byte characters give 78 bytes and are rejected, 25 give 75
            // and pass.
            if (subjectLength < 2 || subjectLength > 75) {
                MessageUtils.showToast(String.format(
                        getString(R.string.post_subject_length), subjectLength));
                return false;
            }

            if (forumId == 0) {
                MessageUtils.showResToast(R.string.post_forum_hint);
                return false;
            }

            final int typeId = postHeader.getTypeId();
            if (typeId == 0) {
                MessageUtils.showResToast(R.string.post_header_leak_error);
                return false;
            }
            // A null map passes; only an empty, non-null map is treated as missing header input.
            Map<String, String> options = postHeader.getOptions();

            if(options != null && (options.size()== 0)){
                MessageUtils.showResToast(R.string.post_header_leak_error);
                return false;
            }

        }
        return true;
    }

    /**
     * A ViewStub leaves the hierarchy once inflated, so findViewById finds nothing on later calls
     * and this returns early; callers can call it every time before using emojiView.
     */
    private void initEmojiView() {
        ViewStub emojiViewStub = (ViewStub) findViewById(R.id.emoji_stub);
        if (emojiViewStub == null) {
            return;
        }
        View extentionView = emojiViewStub.inflate();
        emojiView = (EmojiView) extentionView.findViewById(R.id.extention_emoji);
        emojiView.setEmojiClickListener(new EmojiView.EmojiClickListener() {
            @Override
            public void onEmojiInsert(String emoji) {
                Editable text = replyEditText.getText();
                int start = replyEditText.getSelectionStart();
                int end = replyEditText.getSelectionEnd();
                // With no cursor the selection is -1, so the emoji is appended; otherwise it
                // replaces the selection, e.g. "ab" with the cursor at 1..1 becomes "a" + emoji +
                // "b".
                if (start >= 0 && end >= 0 && start <= end) {
                    text.replace(start, end, emoji);
                } else {
                    text.append(emoji);
                }
            }

            @Override
            public void onEmojiDelete() {
                KeyEvent event;
                // On an empty editor a back key is dispatched instead of a delete key, letting the
                // editor's own key handling react to it.
                if (TextUtils.isEmpty(replyEditText.getText())) {
                    event = new KeyEvent(
                            KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                } else {
                    event = new KeyEvent(
                            KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                }
                replyEditText.dispatchKeyEvent(event);
            }

            @Override
            public void onExtraButtonClick(int resId) {
                // Every extra button behaves as a delete key, whatever resId is passed.
                KeyEvent event = new KeyEvent(
                        KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                replyEditText.dispatchKeyEvent(event);
            }
        });
    }

    private void initPostHeader() {
        ViewStub postHeaderStub = (ViewStub) findViewById(R.id.post_header);
        if (postHeaderStub == null) {
            return;
        }
        View contentView = postHeaderStub.inflate();
        postHeader = (PostHeaderDynamicLayout) contentView.findViewById(R.id.post_header);
        postHeader.setPostHeaderListener(new PostHeaderDynamicLayout.PostHeaderListener() {

            @Override
            public void onForumClick() {
                checkAndShowForumPicker();
            }

            @Override
            public void onTypeClick() {
                if (TextUtils.isEmpty(replyEditText.getText().toString().trim())) {
                    MessageUtils.showResToast(R.string.post_bearish_msg_empty);
                } else {
                    if (emojiView != null) {
                        emojiView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Shows the quoted floor's author, date and HTML body above the editor; inline images are
     * bounded to a square one line height plus 10 px wide, e.g. a 40 px line gives 50x50.
     */
    private void initReplyFloorHeader(){
        ViewStub replyFloorStub = (ViewStub) findViewById(R.id.reply_floor_header);
        if (replyFloorStub == null) {
            return;
        }
        View contentView = replyFloorStub.inflate();
        TextView replyTitle =(TextView)contentView.findViewById(R.id.reply_wrap_title);
        TextView replyDate =(TextView)contentView.findViewById(R.id.reply_wrap_date);
        TextView replyContent =(TextView)contentView.findViewById(R.id.reply_wrap_content);

        replyTitle.setText(replyFloor.getAuthor());
        final String date = String.format(getString(R.string.details_createpost_date),DateUtils2.formatTimestamp(replyFloor.getDbdateline()));
        replyDate.setText(date);
        final Paint paint = replyContent.getPaint();
        final Rect imageBounds = new Rect(0, 0, paint.getFontMetricsInt(null) + 5 * 2,
                paint.getFontMetricsInt(null) + 5 * 2);
        final Spanned content = Html.fromHtml(replyFloor.getMessage(),
                new HtmlImageGetter(this, imageBounds), null);
        replyContent.setText(content, TextView.BufferType.SPANNABLE);
        // Spans are cleaned on the text read back from the view, since the SPANNABLE buffer type
        // makes that a Spannable copy the span helpers can edit.
        CharSequence text = replyContent.getText();
        CommonUtils.removeUrlSpans(text);
        if (text instanceof Spannable) {
            text = CommonUtils.convertUrlSpans(this, text);
            replyContent.setText(text);
        }
    }

    /**
     * With no attachments, submitOrRetryUploads sees the empty attachmentIds from initViews and
     * posts at once, showing progress itself; otherwise progress starts here before the background
     * upload.
     */
    final void submitPost() {
        if (attachmentUris == null || attachmentUris.size() == 0) {
            submitOrRetryUploads();
        } else {
            showProgress(R.string.posting);
            uploadAttachments();
        }
    }

    /**
     * Filled by loadForumList in the background; it is null until then, which
     * checkAndShowForumPicker checks.
     */
    List<ForumBean> forumList;
    /**
     * Holds the top-level rows; getConvertedItemlist copies from it, so every drill-down starts
     * from the top-level list, while drawerAdapter holds the rows currently shown.
     */
    private ForumDrawerAdapter combinedAdapter
            = new ForumDrawerAdapter();
    DrawerItemAdapter<PostBHMDrawerItem> drawerAdapter
            = new DrawerItemAdapter<PostBHMDrawerItem>();

    /**
     * Builds one row per forum and adds a header row (viewType 1) each time the category name
     * differs from the previous forum's, e.g. forums A and B in X then C in Y give X, A, B, Y, C;
     * a header row carries the fid and sub-list of the forum that started it.
     */
    private void showForumPicker() {
        // Cleared here and set again by the dialog listener once the new dialog is shown.
        forumDialogShowing = false;
        final List<PostBHMDrawerItem> adapterList = new ArrayList<PostBHMDrawerItem>();
        final List<ForumBean> dataList = this.forumList;
        String previousCategoryName = null;
        for (ForumBean item : dataList) {
            final String categoryName = item.getCategoryName();
            int fid = item.getFid();
            List<ForumBean> subList = item.getSublist();
            if (!TextUtils.equals(previousCategoryName, categoryName)) {
                adapterList.add(new PostBHMDrawerItem(
                        1, categoryName,
                        0, "", 0, false, true, "", 0, fid, subList));
                previousCategoryName = categoryName;
            }
            final String name = item.getName();
            adapterList.add(new PostBHMDrawerItem(
                    0, name, 0, "", 0, false, true,
                    "", 0, fid,subList));
        }

        final ListDialogController list = new ListDialogController();// listDialog
        list.create(this);// context
        list.setOnCombinedListItemClickListener(new ListDialogController.OnListItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int row, long id) {
                int position = row - 1; // row 0 is the list's header
                // Any click in the combined list marks the forum as chosen in the picker for the
                // tracking event.
                noForumSelected = true;
                final PostBHMDrawerItem item = drawerAdapter.getItemList()
                        .get(position);
                int fid = item.forumId;
                // A row with a forum id selects it; if it has sub-forums, the header's forum
                // button is disabled and the list is redrawn with the sub-forums inserted after
                // the clicked row, which is disabled; a leaf forum closes the dialog.
                if (fid != 0 && adapterList != null && adapterList.size() != 0) {
                    setSelectedForum(fid, item.getTitle(), false);
                    List<ForumBean> subList = item.subForums;
                    if(null != subList && subList.size() >0){
                        postHeader.setForumEnable(false);
                        drawerAdapter.setItemList(combinedAdapter.getConvertedItemlist(position, false, subList));
                        drawerAdapter.disableThisItem(position);
                        list.setCustomCombinedAdapter(drawerAdapter);
                    } else {
                        list.dismiss();
                    }
                }else{
                    // A row without a forum id reopens a new picker with a toast if no forum is
                    // chosen yet, otherwise re-enables the header's forum button and closes.
                    if (forumId == 0) {
                        MessageUtils.showResToast(R.string.post_forum_hint);
                        checkAndShowForumPicker();
                    } else {
                        postHeader.setForumEnable(true);
                        list.dismiss();
                    }
                }

            }
        });

        list.setOnSingleListItemClickListener(new ListDialogController.OnListItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int row, long id) {
                int position = row - 1; // row 0 is the list's header
                // After removing the header row, position 0 restores the top-level list and
                // position 1 closes with the forum button re-enabled; other rows do nothing.
                if (position == 0) {
                    drawerAdapter.setItemList(combinedAdapter.getItemList());
                    drawerAdapter.reEnableAllItems();
                    list.setCustomCombinedAdapter(drawerAdapter);
                } else if (position == 1) {
                    postHeader.setForumEnable(true);
                    list.dismiss();
                }
            }
        });

        list.setOnLeftButtonClickListener(new ListDialogController.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
                // The left button returns to the top-level list and switches the dialog back to
                // its combined list.
                drawerAdapter.setItemList(combinedAdapter.getItemList());
                list.showCombinedList();
                list.setCustomCombinedAdapter(drawerAdapter);
            }
        });

        list.setOnRightButtonClickListener(new ListDialogController.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
                list.dismiss();
            }
        });

        // Keeps forumDialogShowing true only between the dialog being shown and dismissed; back
        // presses are not intercepted.
        list.setDialogListener(new ListDialogController.DialogListener() {
            @Override
            public void onDialogReset() {

            }

            @Override
            public void onDialogShown() {
                forumDialogShowing = true;
            }

            @Override
            public void onDialogDismissed() {
                forumDialogShowing = false;
            }

            @Override
            public boolean interceptBackPressed() {
                return false;
            }
        });

        // Both adapters start with the same rows, so the first drill-down has a base to expand
        // from.
        combinedAdapter.setItemList(adapterList);
        drawerAdapter.setItemList(adapterList);

        list.setTitle(getString(R.string.app_name));
        list.setRightButtonText(getString(R.string.cancel));
        list.setCustomCombinedAdapter(combinedAdapter);
        list.show();
    }

    boolean forumDialogShowing = false;
    /**
     * The forum list of the picker. getConvertedItemlist gives its rows with the sub-forums of the
     * row at position inserted right after it.
     */
    private static class ForumDrawerAdapter extends DrawerItemAdapter<PostBHMDrawerItem> {
        /**
         * Inserting from the last sub-forum to the first at the same index leaves them in their
         * original order, e.g. [a, b, c] at position 3 ends up at indexes 4, 5 and 6.
         */
        List<PostBHMDrawerItem> getConvertedItemlist(int position, boolean isProgress, List<ForumBean> subForums) {
            List<PostBHMDrawerItem> items = new ArrayList<PostBHMDrawerItem>(getItemList());
            for (int i = subForums.size() - 1; i >= 0; i--) {
                ForumBean sub = subForums.get(i);
                items.add(position + 1, new PostBHMDrawerItem(0, sub.getName(), 0, "", 0, isProgress, true,
                        "", 0, sub.getFid(), sub.getSublist()));
            }
            return items;
        }
    }

    /**
     * Adds the forum id and its sub-forums to a drawer row so a click can select the forum or
     * drill into it.
     */
    private static class PostBHMDrawerItem extends BHMDrawerItem {
        int forumId;
        List<ForumBean> subForums;
        public PostBHMDrawerItem(int viewType, String title, int flag, String tag, int number, boolean isProgress, boolean isVisible, String iconText, int padding, int fid, List<ForumBean> sublist) {
            super(viewType, title, flag, tag, number, isProgress, isVisible, iconText, padding);
            this.forumId = fid;
            this.subForums = sublist;
        }

        @Override
        public View getView(View view, ViewGroup parent) {
            final View drawerItem = super.getView(view, parent);
            // Only row views of BHMItemView get a forum icon (a placeholder while loading, the
            // home icon when the id is 0) and an arrow when the row has sub-forums.
            if (drawerItem instanceof BHMItemView) {
                ImageView icon = (ImageView) drawerItem.findViewById(R.id.icon);
                if (forumId != 0) {
                    UserUtils.loadIcon(drawerItem.getContext(),
                            BbsLinks.buildIconUrl(forumId))
                            .placeholder(R.mipmap.forum_list_icon_default).into(icon);
                } else {
                    icon.setImageResource(R.mipmap.forum_list_icon_home);
                }
                ImageView alert = (ImageView) drawerItem.findViewById(R.id.alert);
                alert.setBackgroundDrawable(null);
                if (subForums != null && subForums.size() > 0) {
                    alert.setImageResource(R.mipmap.usercenter_arrow_normal);
                } else {
                    alert.setImageDrawable(null);
                }
            }
            return drawerItem;
        }
    }

    /**
     * The keyboard is hidden first so the chooser is not drawn under it.
     */
    private void showImagePicker() {
        hideKeyboard();
        if (imagePickerPopup == null) {
            imagePickerPopup = new PictureChooser(this, 4, 5,true);
        }
        imagePickerPopup.showDialog();
    }

    final void checkAndShowForumPicker() {
        if (isFinishing()) {
            return;
        }
        // Shows an error toast instead of an empty picker when the forum list has not loaded or
        // came back empty.
        if (forumList == null || forumList.size() == 0) {
            MessageUtils.showResToast(R.string.show_forum_dialog_error);
            return;
        }
        showForumPicker();
    }

    /**
     * Expects RelativeLayout parameters on the panel; the keyboard height listener and the panel
     * animation both move the panel through this margin.
     */
    final void setExtentionBottomMargin(int bottomMargin) {
        if (emojiView == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) emojiView
                .getLayoutParams();
        lp.bottomMargin = bottomMargin;
        emojiView.requestLayout();
    }

    @Override
    protected void loadContent() {
        loadForumList();
    }

    @Override
    public void onBackPressed() {
        // toggleEmojiPanel returns true only when it starts hiding a visible panel, so the first
        // back press closes the panel and a later one leaves the screen.
        if (!toggleEmojiPanel(false, true)) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press asks confirmExit; if that shows a dialog the
        // key is consumed, otherwise the press goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (confirmExit(this, replyType)) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
    * handle permission result
    * */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2020 is the request code used by onPickImageClick; the picker opens only when the helper
        // reports the result as usable.
        if(requestCode == 2020
                && CommonUtils.handlePermissionResult(this,requestCode,permissions, grantResults, shouldShowPermissionRationale)){
            showImagePicker();
        }
    }

    @Bean
    BbsApiClient2 postRepository;

    /**
     * Runs in the background five seconds after onPostResponse asks for it, then resends the
     * stored text through sendPost, which adds the current attachments again.
     */
    @Background(delay = 5000, id = "task_network")
    void retrySubmit(){
        sendPost(messageText);
    }

    /**
     * Toggle emoji view
     */
    @Click(R.id.toolbar_emoji_ib)
    void onEmojiButtonClick() {
        // Called on every tap because it only inflates once; the panel is then toggled by its
        // visibility on an external display, otherwise by the bottom view's state.
        initEmojiView();
        if (emojiDisabled) {
            return;
        }
        if(DisplayUtils.isExternalDisplay(this)){
            if(emojiView.getVisibility()==View.VISIBLE){
                toggleEmojiPanel(false, true);
            }else{
                toggleEmojiPanel(true,true);
            }
        }else {
            final int state = composeBottomView.getState();
            if (state == ComposeBottomView.STATE_KEYBOARD) {
                // Hide keyboard first before showing emot view
                hideKeyboard();
                // The panel appears without animation 150 ms after the keyboard is asked to hide,
                // so the two do not overlap on screen.
                composeBottomView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toggleEmojiPanel(true, false);
                    }
                }, 150L);
            } else if (state == ComposeBottomView.STATE_EXTENSION) {
                toggleEmojiPanel(false, true);
            } else {
                toggleEmojiPanel(true, true);
            }
        }
    }

    /**
     * Show the keyboard and focus the reply text
     */
    @Click(2131231165)
    void onReplyEditTextClick() {
        // Opens the keyboard, then gives the editor focus.
        if (replyEditText != null) {
            showKeyboard(replyEditText);
            replyEditText.requestFocus();
        }
    }

    @AfterViews
    void initViews() {
        // Starting without a forum counts as the forum being chosen later in the picker.
        noForumSelected = forumId == 0;

        // Starts the background forum load first, so the picker has data sooner.
        loadForumList();

        String titleText;
        if (replyType == -1) {
            titleText = getResources().getString(R.string.post_titlebar_title);
            replyEditText.setHint(R.string.post_edittext_hint);
            // Show post header dynamic layout
            initPostHeader();
            // Passing true forces the permission load even though the fid equals forumId; with fid
            // 0 it only clears the header.
            setSelectedForum(forumId, forumName, true);//!! initPostHeader should on setSelectedForum before
        } else if (replyType == 0) {
            titleText = getResources().getString(R.string.reply_titlebar_title);
            replyEditText.setHint(R.string.reply_edittext_hint);
        }else{
            titleText = getResources().getString(R.string.reply_titlebar_title);
            replyEditText.setHint(R.string.reply_edittext_hint);
            //show reply floor content
            initReplyFloorHeader();
        }

        CommonUtils.setupTitleBar(titleBar, titleText);
        if (!TextUtils.isEmpty(forumMainContent)) {
            // Set before the text watcher below is added, so this prefill does not dismiss the
            // header tip.
            replyEditText.setText(forumMainContent);
        }

        titleBar.addLeftImageView(R.drawable.bbs_titlebar_back_btn_selector)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishWithExitCheck();
                    }
                });
        final Button titlePost = titleBar.addRightTextButton(0, R.string.reply_titlebar_post);
        titlePost.setTextColor(Color.WHITE);
        titlePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick();
            }
        });


        // Starting empty means the next uploadAttachments call runs as a first upload.
        attachmentIds = new ArrayList<Integer>();

        composeBottomView.setComposeBottomViewListener(new ComposeBottomView.ComposeBottomViewListener() {
            @Override
            public void onRequestExtension() {
                if (composeBottomView.getState() != ComposeBottomView.STATE_HIDDEN) {
                    composeBottomView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initEmojiView();
                            toggleEmojiPanel(true,false);
                        }
                    }, ComposeBottomView.EXTENSION_ANIMATION_DURATION);
                } else {
                    initEmojiView();
                    toggleEmojiPanel(true, true);
                }
            }

            @Override
            public void onStateChanged(int newState) {
                // Keyboard state hides a visible panel; extension state focuses the panel and
                // hides the keyboard unless the panel itself set the focus; hidden state closes
                // both, then falls into default.
                switch (newState) {
                    case ComposeBottomView.STATE_KEYBOARD:
                        if ((emojiView != null && emojiView.getVisibility() == View.VISIBLE)) {
                            toggleEmojiPanel(false, true);
                        }
                        break;
                    case ComposeBottomView.STATE_EXTENSION:
                        if (!suppressNextFocus) {
                            hideKeyboard();
                        }
                        if (emojiView != null) {
                            emojiView.requestFocus();
                        }
                        break;
                    case ComposeBottomView.STATE_HIDDEN:
                        hideKeyboard();
                        if (emojiView != null && emojiView.getVisibility() == View.VISIBLE) {
                            emojiView.setVisibility(View.GONE);
                        }
                    default:
                        break;
                }
            }

            @Override
            public void onKeyboardHeightChanged(int height) {
                // The panel sits above the keyboard, so its bottom margin follows the keyboard
                // height.
                if (emojiView == null)
                    return;
                setExtentionBottomMargin(height);
            }
        });
        // setFilters replaces any filters set in the layout; this filter shows a toast whenever it
        // reports an unsupported emoji.
        replyEditText.setFilters(new InputFilter[] { new EmojiInputFilter(new EmojiInputFilter.EmojiVerificationResult() {
            @Override
            public void emojiResult(boolean result, String str) {
                if (result) {
                    MessageUtils.showResToast(R.string.emoji_unsupported_message);
                }
            }
        }) });

        replyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the header's tip, which onTypeClick shows when the message is
                // empty.
                if (postHeader != null) {
                    postHeader.dimissBearishTip();
                }
            }
        });

        if (forumImages != null && forumImages.size() > 0) {
            setAttachments(forumImages);
        }
    }

    /**
     * Runs in the background; it replaces forumList and then hides the progress fragment whether
     * or not the list is empty.
     */
    @Background(id = "load_forum_task")
    void loadForumList() {
        forumList = postRepository.getForumList();
        hideProgressFragment();
    }

    void finishWithExitCheck() {
        // Leaves at once only when there is nothing unsaved; otherwise confirmExit's dialog
        // decides.
        if (!confirmExit(this, replyType))
            return;
        hideKeyboard();
        finish();
    }

    @Click(R.id.post_pictures_ib)
    void onPickImageClick() {
        /**
        * Checking and requesting permissions is only required with Android 6.0
        */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
            shouldShowPermissionRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}
                    , 2020);
        } else {
            showImagePicker();
        }
    }

    void onSubmitClick() {

        // Nothing is sent or tracked unless validation passes.
        if (!checkPostValid()) {
            return;
        }

        // Tracking runs only when the user's plan setting allows it; origin 1 means the forum was
        // chosen in the picker.
        if (UserUtils.getUserPlan()) {//report plan for new threads
            if (replyType == -1) {
                final HashMap<String, Integer> category = new HashMap<String, Integer>(1);
                category.put("origin", noForumSelected ? 1 : 0);
                TrackerAgent.getInstance().reportEvent("A210004",category);
            }
        }
        if(replyType != -1){
            // Report for post replies
            TrackerAgent.getInstance().onEvent("A210025");
        }

        // The keyboard is hidden before the upload or post starts.
        hideKeyboard();
        submitPost();
    }

    /**
     * Runs on the UI thread after uploads finish. Entries that are 0 are listed by their 1-based
     * position, so ids [12, 0, 0] give "2,3" after the trailing comma is removed. Images with a
     * blank path or rejected with code 6 hold -1, so if every upload was skipped that way the text
     * is posted without images.
     */
    @UiThread
    void submitOrRetryUploads() {
        // With no upload results the post goes out with text only, showing progress here because
        // submitPost did not.
        if (attachmentIds == null || attachmentIds.size() == 0) {
            //just post
            showProgress(R.string.posting);
            sendPost(messageText);
        } else {
            boolean isRetry = false;
            StringBuilder strBuilder = new StringBuilder();
            for (int i = 0; i < attachmentIds.size(); i++) {
                if (attachmentIds.get(i) == 0) {
                    isRetry = true;
                    strBuilder.append(i+1);
                    strBuilder.append(",");
                }
            }
            // isRetry means at least one number and comma were added, so removing the last
            // character never empties the list, e.g. "2,3," becomes "2,3".
            if (isRetry) {
                strBuilder.deleteCharAt(strBuilder.length() - 1);
                //alertdialog show if upload image failed retry again or not.
                showUploadFailedDialog(strBuilder);
            } else {
                // No zero entries remain, so the post goes out; the progress shown by submitPost
                // is still up.
                sendPost(messageText);
            }
        }

    }

    /**
     * A first run uploads every image in order, and uploadImage appends exactly one entry per
     * image, so attachmentIds lines up with attachmentUris by index; a retry run only re-uploads
     * entries that are still 0 and writes them in place.
     */
    @Background(id = "task_network")
    void uploadAttachments() {
        if (attachmentIds == null || attachmentIds.size() == 0) {
            //add
            for (int i = 0; i < attachmentUris.size(); i++) {
                String imgPath = FileUtils.getUriPath(attachmentUris.get(i), this);
                BbsLog.debugWithTag("PostActivity", "upload image filePath = " + imgPath);
                uploadImage(imgPath, -1);
            }
        } else {
            //retry
            for (int i = 0; i < attachmentIds.size(); i++) {
                if (attachmentIds.get(i) == 0) {
                    String imgPath = FileUtils.getUriPath(attachmentUris.get(i), this);
                    BbsLog.debugWithTag("PostActivity", "reupload image filePath = " + imgPath);
                    uploadImage(imgPath, i);
                }
            }
        }
        // submitOrRetryUploads runs on the UI thread, so this background task ends by handing over
        // the decision to post or offer a retry.
        submitOrRetryUploads();
    }

    /**
     * Each non-zero aid is added to the body as [attachimg]aid[/attachimg] and to the attachnew
     * list as "[aid],". For example, ids [12, 0, 34] add two image tags and give "[12],[34],".
     * Failed (0) and skipped (-1) uploads are left out.
     */
    @Background(id = "task_network")
    void sendPost(String message) {
        // The attachment tags are appended after the text, so images appear at the end of the post
        // body.
        StringBuilder messageBuilder = new StringBuilder(message);
        StringBuilder attachnewBuilder = new StringBuilder();
        //add [attach]A[/attach]A=[aid]
        if (attachmentIds != null && attachmentIds.size() != 0) {
            for (Integer aid : attachmentIds) {
                if (aid > 0) {
                    attachnewBuilder.append("[");
                    attachnewBuilder.append(aid);
                    attachnewBuilder.append("],");
                    messageBuilder.append("[attachimg]");
                    messageBuilder.append(aid);
                    messageBuilder.append("[/attachimg]");
                }
            }
            BbsLog.debugWithTag("PostActivity", "attachnewBuilder = " + attachnewBuilder.toString()
            + "mMessageBuilder = " + messageBuilder.toString());
        }

        // A new thread sends the header's type, subject, sort id and options plus a hash of the
        // same fields; computePostHash also updates postHash.
        if (replyType == -1) {
            responseMessage = postRepository.postNew(forumId, postHeader.getTypeId(),
                    postHeader.getSubject()
                    , messageBuilder.toString(), postHeader.getSortId(),
                    attachnewBuilder.toString(),postHeader.getOptions(),
                    computePostHash(messageBuilder, attachnewBuilder));
        } else {
            // A plain reply goes to threadId with an empty pid; a floor reply uses the floor's tid
            // and pid and adds a quote built from it.
            if (replyType == 0) {
                responseMessage = postRepository.reply(forumId,
                        threadId,replyType,
                        attachnewBuilder.toString(),"",
                        messageBuilder.toString());
            }else if(replyFloor != null){
                responseMessage =postRepository.reply(forumId,
                        replyFloor.getTid(), replyType,
                        attachnewBuilder.toString(),String.valueOf(replyFloor.getPid()),
                        messageBuilder.toString(), BbsLinks.buildQuote(replyFloor));
            } else {
                // Without a floor no request is made and responseMessage keeps its previous value.
                MessageUtils.showResToast(R.string.post_msg_floor_error);
            }
        }
        // The response is handed to the UI thread, where success, error and retry are handled.
        onPostResponse(responseMessage);
    }

    /**
     * Blank paths and code 6 responses record -1 when index is -1. Otherwise the aid is appended
     * when index is -1, or written at index for a retry.
     */
    private void uploadImage(String imgPath,int index) {
        // The path is URL-decoded before upload; on a retry, code 6 writes nothing, so the entry
        // stays 0 and is offered again.
        if (!TextUtils.isEmpty(imgPath)) {
            ResponseMsgeBean responseImageAttachment = postRepository
                    .uploadImageAttachment(AccountCache.getInstance().getUserId(),
                                AccountCache.getInstance().getUserHash(),
                                Uri.decode(imgPath));
            if (responseImageAttachment.getCode() == 6) {
                MessageUtils.showResToast(R.string.post_upload_attachimages_overtop_msg);
                if (index == -1) {
                    attachmentIds.add(-1);
                }
            } else {
                if(index != -1){
                    attachmentIds.set(index, responseImageAttachment.getAid());
                }else{
                    attachmentIds.add(responseImageAttachment.getAid());
                }
            }
        } else if (index == -1) {
            attachmentIds.add(-1);
        }
    }

    @Override
    public void onAttachmentDelete(Uri uri) {
        // Removes the first matching image, its view at the same index and, once uploads have
        // begun, its result, so the three lists stay aligned.
        if (attachmentUris == null || attachmentUris.size() == 0) {
            return;
        }

        for (int i =0;i<attachmentUris.size();i++) {
            if(attachmentUris.get(i) != null && attachmentUris.get(i).equals(uri)){
                attachmentUris.remove(uri);
                attachmentsLayout.removeViewAt(i);
                if(attachmentIds != null && attachmentIds.size() != 0){
                    attachmentIds.remove(i);
                }
                break;
            }
        }

        if (attachmentUris == null || attachmentUris.size() == 0) {
            // The attachment strip is hidden once the last image is removed.
            attachmentsLayout.setVisibility(View.GONE);
        }

    }

    private void openPostDetail(long tid){
        // A tid of 0 or less only logs, so a new thread without a valid id just closes the screen.
        if(tid > 0) {
            Intent intent = new Intent(this,DetailsActivity_.class);
            intent.putExtra("LoadTid", tid);
            ActivityTransition.startWithAnim(this, intent, false, -1, ActivityTransition.AnimType.PopUpAnim, ActivityTransition.AnimType.FakeAnim,
                    ActivityTransition.AnimType.SlideInFromLeft, ActivityTransition.AnimType.SlideOutToRight);
        }else{
            BbsLog.debug("new post tid is error! tid = " + tid);
        }

    }
    @OnActivityResult(5)
    void onCameraResult(int resultCode, Intent data) {
        // Request code 5 is the camera; on devices matched by CommonHelper the shot is saved to a
        // time-named temp file, elsewhere the last captured Uri is turned into a file Uri.
        if(resultCode == RESULT_OK){
            Uri uri = null;
            if(CommonHelper.isSmartisanDevice()){
                uri = TempFileProvider.saveTempFile(".jpg",
                        "_BBS_" + new SimpleDateFormat("MMdd_HHmmss").format(new Date())
                        , this);
            }else{
                String path = Uri.decode(FileUtils.getUriPath(TempFileProvider.lastCatchImgUri, this));
                if (!TextUtils.isEmpty(path)) {
                    uri = Uri.fromFile(new File(path));
                }
            }
            List<Uri> list = new ArrayList<Uri>();
            list.add(uri);
            // The single photo goes through setAttachments like a picked image, so the five-image
            // limit and duplicate check apply.
            setAttachments(list);
        }
    }

    @UiThread
    void showUploadFailedDialog(final StringBuilder failedIndex) {
        // Progress is hidden so the dialog can be answered; the message lists the 1-based
        // positions of failed images.
        hideProgress();
        new AlertDialog.Builder(this)
                .setMessage(String.format(getString(R.string.post_upload_falied_message_dialog), failedIndex))
                .setNegativeButton(R.string.post_upload_btn_negative_dialog,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.post_upload_btn_positive_dialog,
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry uploads only the entries still 0 and then returns to
                        // submitOrRetryUploads.
                        showProgress(R.string.posting);
                        dialog.dismiss();
                        uploadAttachments();
                    }
                })
                .setNeutralButton(R.string.post_upload_btn_neutral_dialog,
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Posting now sends only the images that uploaded, since sendPost leaves
                        // out entries of 0 or less.
                        showProgress(R.string.posting);
                        sendPost(messageText);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private boolean hasUnsavedContent(int type) {
        // Types 0 and 1 check the text and attachments; every other type also checks the header's
        // subject and input.
        String replyStr = replyEditText.getText().toString().trim();
        if (type != 0 && type != 1) {
            if (!TextUtils.isEmpty(replyStr)
                    || !TextUtils.isEmpty(postHeader.getSubject())
                    || postHeader.hasInput() || (attachmentUris != null && attachmentUris.size() != 0)) {
                return true;
            }
        } else {
            if (!TextUtils.isEmpty(replyStr) || (attachmentUris != null && attachmentUris.size() != 0)) {
                return true;
            }
        }
        return false;
    }

    @UiThread
    void onPostResponse(final ResponseMsgeBean response) {
        String responseString = response.getMessageval();
        BbsLog.debugWithTag("PostActivity","response msgeval= " + responseString);
        // A non-empty messageval means the server answered; only the two success values close the
        // screen, any other answer shows its message and leaves the draft open.
        if (!TextUtils.isEmpty(responseString)) { //request success
            hideProgress();
            if(!"post_reply_succeed".equals(responseString)
                    && !"post_newthread_succeed".equals(responseString)){
                MessageUtils.showToast(response.getMessagestr());
            }else{
                hideKeyboard();
                // A new thread opens its detail screen; a reply returns RESULT_OK to the caller;
                // both then finish.
                if (replyType == -1) {
                        if(UserUtils.getUserPlan()){
                            TrackerAgent.getInstance().onEvent("A210005");
                        }
                    MessageUtils.showResToast(R.string.post_response_success_msg);
                    BbsLog.debugWithTag("PostActivity","response newTid= " + response.getTid());
                    openPostDetail(response.getTid());
                } else {
                    MessageUtils.showResToast(R.string.reply_response_success_msg);
                    setResult(RESULT_OK);
                }
                finish();
            }
            retryCount = 0;
        } else {
            // An empty answer is retried after five seconds: counts 1 and 2 retry, 3 gives up, so
            // there are three tries in all.
            retryCount++;
            if(retryCount > 2){ //give up after two retries: hide loading and show error hint
                hideProgress();
                retryCount = 0;
                if (replyType == -1) {
                    MessageUtils.showResToast(R.string.post_response_failed_msg);
                } else {
                    MessageUtils.showResToast(R.string.reply_response_failed_msg);
                }
            }else{ // retry
                retrySubmit();
            }

        }
    }

    private void addAttachments(List<Uri> uri){
        // Stops at five images in total and skips duplicates; the duplicate toast shows only when
        // every given Uri was already attached.
        int needDelete = 0;
        for(int i =0;i<uri.size();i++){
            if(attachmentUris.size() >= 5){
                MessageUtils.showResToast(R.string.post_upload_attachimages_num_msg);
                break;
            }else{
                if(!attachmentUris.contains(uri.get(i))){
                    attachmentUris.add(uri.get(i));
                    // After uploads have begun, each new image gets a 0 entry so the next submit
                    // uploads it as a retry at the same index.
                    if(attachmentIds != null && attachmentIds.size()!=0){
                        attachmentIds.add(0);
                    }
                }else{
                    needDelete ++;
                }
            }
        }

        if(needDelete == uri.size()){
            MessageUtils.showResToast(R.string.post_upload_attachimages_repeat);
        }
    }

    @Background(id = "task_network")
    void loadPostPermission(final long fid){
        // Runs in the background and passes the forum info, or null, to the UI thread.
        final PostForumInfoBean info = postRepository.getForumInfo(fid);
        onPostPermissionLoaded(info);
    }

    @UiThread
    void onPostPermissionLoaded(final PostForumInfoBean info){
        // A postPerm of 1 loads the forum's info into the header; without it a new thread clears
        // the chosen forum, a reply closes the screen, and null means the request failed.
        hideProgress();
        if (info != null) {
            if(info.getForumPerm() != null && info.getForumPerm().getPostPerm() == 1){
                if(postHeader !=null){
                    postHeader.setSelectedForumInfo(info);
                }
            } else if(replyType == -1) {
                MessageUtils.showResToast(R.string.post_permission_dined);
                setSelectedForum(0, null, false);
            }else{
                MessageUtils.showResToast(R.string.reply_permission_dined);
                finish();
            }
        } else {
            MessageUtils.showResToast(R.string.no_network_error);
        }
    }

    private void setSelectedForum(int fid, String name, boolean forceLoadAnnouceList) {

        // Only a changed fid or a forced call does anything, e.g. picking the current forum again
        // with force false leaves the header as it is.
        if (fid != forumId || forceLoadAnnouceList) {
            forumId = fid;
            // Clearing skips the permission load, since there is no forum to check.
            if(forumId == 0){ //no forum selected: clear the header and skip loading forum info
                forumId = 0;
                if(postHeader !=null) {
                    postHeader.setSelectedForum("");
                    postHeader.setSelectedForumInfo(null);
                }
                return;
            }
            if(postHeader !=null){
                postHeader.setSelectedForum(name);
            }

            // A new forum shows its name at once, then loads its permission in the background.
            showLoading();
            loadPostPermission(fid);
        }

    }

    boolean toggleEmojiPanel(final boolean show, boolean animated) {
        // Returns true only when it changes the panel, so onBackPressed can tell whether the back
        // press closed it.
        if (emojiView == null) {
            return false;
        }
        if (show && emojiDisabled) {
            return false;
        }
        if (show && (emojiView.getVisibility() == View.VISIBLE)) {
            return false;
        }
        if (!show && (emojiView.getVisibility() == View.GONE)) {
            return false;
        }

        if (show) {
            // Clearing the flag first stops the focus request below from opening the keyboard over
            // the panel.
            suppressNextFocus = false;
            replyEditText.requestFocus();
        }

        if (!animated) {
            emojiView.setVisibility(show ? View.VISIBLE : View.GONE);
            return true;
        }

        // The panel slides by its bottom margin: showing animates from minus its height to 0, e.g.
        // -600 to 0 for a 600 px panel, and hiding runs the other way.
        ValueAnimator animator = ValueAnimator.ofInt(show ? -emojiView.getHeight() : 0, show ? 0
                : -emojiView.getHeight());
        animator.setDuration(150L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int i = (Integer) animation.getAnimatedValue();
                setExtentionBottomMargin(i);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Shown panels turn visible when the animation starts; hidden ones turn GONE when
                // it ends or is cancelled.
                if (show) {
                    emojiView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (!show) {
                    emojiView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) {
                    emojiView.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
        return true;
    }

    @OnActivityResult(4)
    void onPickImageResult(int resultCode, Intent data){
        // Request code 4 is the gallery; a result needs a non-null main Uri even when several
        // images are picked.
        if(resultCode == RESULT_OK && data != null && data.getData() != null){
            ClipData clipData = null;
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
                clipData = data.getClipData();
            }
            // Multiple picks arrive as ClipData on API 16 and later; a single pick is turned into
            // a file path and parsed back into a Uri.
            if(clipData !=null){
                List<Uri> clipUri = new ArrayList<Uri>();
                for(int i =0; i<clipData.getItemCount();i++){
                    clipUri.add(clipData.getItemAt(i).getUri());
                }
                setAttachments(clipUri);
            }else{
                List<Uri> clipUri = new ArrayList<Uri>();
                String path = FileUtils.getUriPath(data.getData(),this);
                clipUri.add(Uri.parse(path));
                setAttachments(clipUri);
            }

        }
    }

    /**
     * set attachment imagethumbnails layout
     */
    public void setAttachments(List<Uri> attachment) {
        // The first batch is taken as the list itself, cut to its first five items with a toast;
        // later batches go through addAttachments.
        if (attachmentUris == null || attachmentUris.size() == 0) {
            if(attachment != null){
                if(attachment.size() > 5){
                    MessageUtils.showResToast(R.string.post_upload_attachimages_num_msg);
                    attachmentUris = attachment.subList(0, 5);
                }else{
                    attachmentUris = attachment;
                }
            }
        } else {
            addAttachments(attachment);
        }
        if (attachmentUris != null && attachmentUris.size() != 0) {
            attachmentsLayout.setVisibility(View.VISIBLE);
            PostAttachmentAdapter postAttachmentAdapter = new PostAttachmentAdapter(this, attachmentUris, this);
            // For now successive calls to setAttachments are going to rebuild the whole attachment list
            attachmentsLayout.removeAllViews();
            for (int i = 0; i < attachmentUris.size(); i++) {
                attachmentsLayout.addView(postAttachmentAdapter.getView(i, null, null));
            }
        }
    }

    /***
    * exit check
    * */
    private boolean confirmExit(Context context,int type) {
        // Returns true when nothing would be lost; otherwise shows a dialog and returns false,
        // where Edit just closes the dialog and Exit finishes.
        if (hasUnsavedContent(type)) {
            AlertDialog.Builder adb = new AlertDialog.Builder(context);
            if (type == -1) {
                adb.setTitle(R.string.post_exit_dialog_title);
                adb.setMessage(R.string.post_exit_dialog_message);
            } else {
                adb.setTitle(R.string.reply_exit_dialog_title);
                adb.setMessage(R.string.reply_exit_dialog_message);
            }
            adb.setPositiveButton(R.string.reply_exit_dialog_btn_edit, new Dialog.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            adb.setNegativeButton(R.string.reply_exit_dialog_btn_exit,
                    new Dialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            adb.show();
            return false;
        }
        return true;
    }

    /***
    * create post hash
    * // Format: fid + typeid + subject + message + sortid + attachment + option values
    * */
    private String computePostHash(StringBuilder messageBuilder, StringBuilder attachnewBuilder) {
        // Values are joined in the order fid, type id, subject, body, sort id, attachments and
        // option values, with no separators; option values follow the map's key order, so the same
        // options in another order give another hash.
        StringBuilder rawString = new StringBuilder();
        rawString.append(forumId);
        rawString.append(postHeader.getTypeId());
        rawString.append(postHeader.getSubject());
        rawString.append(messageBuilder);
        rawString.append(postHeader.getSortId());
        rawString.append(attachnewBuilder);
        try {
            Map<String, String> options = postHeader.getOptions();
            if(options != null){
               for(String key : options.keySet()){
                   rawString.append(options.get(key));
               }
            }
            postHash = Sha1Utils.sha1(rawString.toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        BbsLog.debug("post new postHash-->"+postHash);
        return postHash;
    }
}
