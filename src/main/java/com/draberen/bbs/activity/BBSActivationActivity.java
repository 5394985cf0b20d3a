/*
 * Lets a signed-in user choose a forum username and an optional avatar, then binds them to the
 * account. The title bar's OK button is enabled only while CommonUtils.isValidUsername accepts the
 * typed text. Pressing OK sends the user to login when AccountCache holds neither a ticket nor a
 * token; otherwise it shows progress and binds in the background. Avatar picking runs through
 * PictureChooser: gallery results (request 1) and camera results (request 2) are cropped under
 * request 3, and the crop is shown as a circle and kept for upload after a successful bind. The
 * bind result reaches the UI thread, which posts a status event, saves the account and closes the
 * screen on success.
 */
package com.draberen.bbs.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.draberen.bbs.R;
import com.draberen.bbs.data.TempFileProvider;
import com.draberen.bbs.network.BbsApiClient2;
import com.draberen.bbs.status.StatusHolder;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.FileUtils;
import com.draberen.bbs.utils.MessageUtils;
import com.draberen.bbs.widget.CircleCropTransformation;
import com.draberen.bbs.widget.PictureChooser;

import app.account2.AccountCache;
import app.helper.CommonHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import smartisan.widget.SmartisanButton;
import smartisan.widget.TitleBar;
import smartisan.widget.editor.SimpleEditor;

@EActivity(R.layout.bbs_activation_activity)
public class BBSActivationActivity extends BaseActivity {

    @Bean
    BbsApiClient2 accountService;
    
    @ViewById(R.id.bbs_activation_username_et)
    SimpleEditor usernameEdit;
    
    /**
     * Extras from the launching intent, which are also kept across restarts through saved instance
     * state.
     */
    @Extra("ticket") @InstanceState
    String ticket;
    @Extra("access_token") @InstanceState String accessToken;
    @Extra("open_id") @InstanceState String openId;
    @Extra("expire_in") @InstanceState String expireIn;
    @Extra("com_from_oauth") @InstanceState boolean comeFromOauth;
    
    @ViewById(R.id.bbs_activation_avatar)
    ImageView avatarView;

    @ViewById(R.id.title_bar)
    TitleBar titleBar;
    /**
     * Not injected but assigned in initViews from the title bar, so it stays null until the views
     * are ready and updateOkEnabled must not run before then.
     */
    SmartisanButton okButton;

    /**
     * Created lazily by whichever of the avatar click or the result handlers needs it first. Every
     * path builds it with the same arguments, so all later calls share one instance.
     */
    private PictureChooser photoPickerDialog;
    /**
     * Set only after a crop succeeds. bindAccount uploads it when it is non-null, so leaving it
     * null skips the avatar upload.
     */
    private Uri imageUri;

    /**
     * Only activations launched from OAuth report failure; otherwise leaving the screen is silent.
     */
    private void showFailureToast() {
        if (comeFromOauth) {
            MessageUtils.showResToast(
                    R.string.activation_falied);
        }
    }

    /**
     * Called by the editor's text watcher on every change, so OK turns off again as soon as an
     * edit makes the name invalid.
     */
    void updateOkEnabled(CharSequence text) {
        if (CommonUtils.isValidUsername(text.toString())) {
             okButton.setEnabledStyle(true);
         } else {
             okButton.setEnabledStyle(false);
         }

    }

    /**
     * Clears the cached account and broadcasts a status event so listeners drop the signed-in
     * state, then closes the screen.
     */
    void cancelActivation() {
        AccountCache.getInstance().clearAccount();
        EventBus.getDefault().post(new StatusHolder(7));
        finish();
        showFailureToast();
    }

    /**
     * Runs once the views are bound. The OK button is created here rather than injected because it
     * lives inside the title bar, and it starts disabled until the text watcher sees a valid name.
     */
    @AfterViews
    void initViews() {

        String title = getResources().getString(R.string.activation_title);
        CommonUtils.setupTitleBar(titleBar, title);
        titleBar.addLeftImageView(R.drawable.bbs_titlebar_back_btn_selector).setOnClickListener(new ToolbarBackListener(this));

        okButton = titleBar.addRightTextButton(0, R.string.ok);
        okButton.setTextColor(Color.WHITE);
        okButton.setEnabledStyle(false);
        okButton.setOnClickListener(new OkClickListener(this));
        usernameEdit.getEditor().addTextChangedListener(new EditorTextWatcher(this));
    }

    /**
     * Gallery pick: only a successful result that carries a data URI goes on to cropping. A
     * cancelled or empty result is ignored.
     */
    @OnActivityResult(1)
    void onGalleryResult(int resultCode, Intent data) {
        if ((resultCode == RESULT_OK) && (data != null) && (data.getData() != null)) {
            Uri originalUri = data.getData();
            if (photoPickerDialog == null)
                photoPickerDialog = new PictureChooser(this, 1, 2, false);
            photoPickerDialog.startCrop(originalUri, 3);
        }
    }

    @OnActivityResult(2)
    void onCameraResult(int resultCode, Intent data) {
        // Camera capture: the way the photo URI is found depends on the device. When the
        // CommonHelper device check passes, a new temp file is saved with the "_BBS_" prefix, a
        // month-day_time stamp such as 0315_142530, and a ".jpg" suffix. Otherwise the path of
        // TempFileProvider.lastCatchImgUri is URL-decoded, turned into a file URI and handed to
        // the media scanner, but only when the path is non-empty.
        if (resultCode == RESULT_OK) {
            Uri uri = null;
            if (CommonHelper.isSmartisanDevice()) {
                SimpleDateFormat sdf = new SimpleDateFormat("MMdd_HHmmss");
                String log = sdf.format(new Date());
                uri = TempFileProvider.saveTempFile(".jpg", "_BBS_" + log, this);
            } else {
                String path = FileUtils.getUriPath(TempFileProvider.lastCatchImgUri,this);
                path = Uri.decode(path);
                if (!TextUtils.isEmpty(path)) {
                    uri = Uri.fromFile(new File(path));
                    MediaScannerConnection.scanFile(this, new String[] {path}, new String[] {null}, null);
                }
            }
            if (photoPickerDialog == null)
                photoPickerDialog = new PictureChooser(this, 1, 2, false);
            photoPickerDialog.startCrop(uri, 3);
        }
    }

    /**
     * The cropped image URI comes from the returned intent when one is present, and otherwise from
     * TempFileProvider's temp file. Glide skips both its memory and disk caches, so each crop is
     * decoded fresh even if the URI repeats; the image is circle-cropped into the avatar target.
     */
    @OnActivityResult(3)
    void onImageChosen(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri originalUri = (data != null) && (data.getData() != null) ? data.getData() : TempFileProvider
                    .saveTempFile(".jpg", null, this);
            imageUri = originalUri;
            
            com.bumptech.glide.Glide.with(this)
            .load(originalUri)
            .skipMemoryCache(true)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(this)})
            .into(new AvatarImageTarget(this));
        }
    }

    @Click(R.id.bbs_activation_avatar)
    void onAvatarClick() {
        if (photoPickerDialog == null)
            photoPickerDialog = new PictureChooser(this,
                    1, 2,
                    false);
        photoPickerDialog.showDialog();
    }

    /**
     * With no cached ticket or token there is nothing to bind to, so the screen closes and login
     * starts instead. Otherwise the progress dialog is shown, the keyboard is hidden, and the
     * trimmed username goes to the background bind.
     */
    void onConfirm() {
        if (TextUtils.isEmpty(AccountCache.getInstance().getTicket())
                && TextUtils.isEmpty(AccountCache.getInstance().getToken())) {
            finish();
            CommonUtils.loginAccount(this,
                    new int[]{2});
        } else {
            showLoading();
            hideKeyboard();
            bindAccount(usernameEdit.getEditor().getText().toString().trim());
        }
    }

    /**
     * Runs off the UI thread under the task id given here. The avatar upload happens only after
     * the bind succeeds, and its outcome only produces a toast, so a failed upload still counts as
     * a successful activation.
     */
    @Background(id = "bbs_activation_activity_bindBBS")
    void bindAccount(String username) {
        boolean success = false;
        success = accountService.bindBBS(AccountCache.getInstance().getTicket(),
                username, AccountCache.getInstance().getToken(), true);
        if (success && imageUri != null) {
            String path = FileUtils.getUriPath(imageUri, this);
            path = Uri.decode(path);
            boolean uploadAvatarSuccess = accountService.uploadAvatar(path);
            MessageUtils
            .showResToast(
                    uploadAvatarSuccess ? R.string.usercenter_upload_avater_success
                            : R.string.usercenter_upload_avater_fail);
        }

        onBindResult(success);
    }

    /**
     * On success, the status event, RESULT_OK and the saved account are all in place before
     * finish, so the caller sees the result. On failure the screen stays open for another try. The
     * progress dialog is hidden in both cases.
     */
    @UiThread
    void onBindResult(boolean success) {
        if (success) {
            EventBus.getDefault().post(new StatusHolder(2));
            setResult(RESULT_OK);
            AccountCache.getInstance().saveAccount();
            finish();
        } else {
            setResult(RESULT_CANCELED);
        }
        hideProgress();
    }

    /**
     * Back closes the screen first, then shows the failure toast for OAuth launches.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showFailureToast();
    }
}
