/*
 * Settings screen. Once its views are bound, it sets up the title bar, hides the follow entries
 * when AppUtils says to, and shows the app version and the size of the image disk cache. Click
 * handlers open a copy-to-clipboard dialog for the follow accounts, open web pages, show a share
 * dialog, check for updates, start the feedback and user-experience screens, and clear the cache.
 * Clearing runs in three steps: memory cache and progress dialog on the UI thread, disk cache on a
 * background thread, then a UI-thread step that refreshes the size and dismisses the dialog. The
 * menu and share dialogs are built on first use and reused afterwards.
 */
package com.draberen.bbs.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bbs.sharehelper.ShareDialog;

import com.bumptech.glide.Glide;
import com.draberen.bbs.R;
import com.draberen.bbs.utils.ActivityLauncher;
import com.draberen.bbs.utils.AppUtils;
import com.draberen.bbs.utils.LocalPhoneHelper;
import com.draberen.bbs.utils.Tracker;
import com.draberen.bbs.utils.ToastUtils;
import com.draberen.bbs.utils.UpdateChecker;
import com.draberen.feedbackhelper.FeedbackActivity;

import java.io.File;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import mitara.app.MenuDialog;

@EActivity(R.layout.settings_activity)
public class SettingsActivity extends BaseActivity {

    @ViewById(R.id.titlebar_title_tv)
    TextView titleView;
    @ViewById(R.id.titlebar_back_btn)
    TextView backButton;
    @ViewById(R.id.titlebar_right_btn)
    TextView rightButton;

    @ViewById(R.id.setting_more_product)
    View moreProductView;
    @ViewById(R.id.setting_follow_us)
    View followUsView;

    @ViewById(R.id.settings_current_version)
    TextView versionText;
    @ViewById(R.id.setting_share)
    LinearLayout shareLayout;
    @ViewById(R.id.setting_clear_cache)
    LinearLayout clearCacheLayout;
    @ViewById(R.id.settings_cache_size)
    TextView cacheSizeText;

    @ViewById(R.id.setting_ueimprove_plan)
    LinearLayout ueImproveLayout;

    private MenuDialog menuDialog;
    private ShareDialog shareHelper;

    /**
     * Runs once the annotated views are bound, so every field used here is set. The back button is
     * hidden and the right button is shown labelled done; that button is the one wired to
     * onBackClick.
     */
    @AfterViews
    void initViews() {
        titleView.setText(R.string.settings_title);
        backButton.setVisibility(View.INVISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.done);

        if (AppUtils.shouldHideFollowEntries()) {
            moreProductView.setVisibility(View.GONE);
            followUsView.setVisibility(View.GONE);
        }

        String version = AppUtils.getVersionName(this);
        // Shown with a leading v, so a version name of 2.1.0 becomes v2.1.0.
        versionText.setText("v" + version);

        cacheSizeText.setText(getCacheSize());
    }

    /**
     * Measures the image_manager_disk_cache folder, the name Glide gives its disk cache by
     * default. It looks under the external cache dir when one is available and under the internal
     * cache dir otherwise; AppUtils.getFormattedSize turns the folder into the size string.
     */
    private String getCacheSize() {
        File cacheFile = null;
        if (getExternalCacheDir() != null) {
            cacheFile = new File(
                    getExternalCacheDir(), "image_manager_disk_cache");
        } else {
            cacheFile = new File(
                    getCacheDir(), "image_manager_disk_cache");
        }
        return cacheFile != null ?
                AppUtils.getFormattedSize(cacheFile) : "0K";
    }

    /**
     * 返回
     */
    @Click(R.id.titlebar_right_btn)
    void onBackClick() {
        finish();
    }

    @Click({
            R.id.setting_follow_weixin,
            R.id.setting_follow_weibo
    })
    void onFollowClick(View view) {
        // Built once with a non-red positive button and then reused; later clicks only change its
        // title, text size and positive action.
        if (menuDialog == null) {
            menuDialog = new MenuDialog(this);
            menuDialog.setPositiveRedBg(false);
        }

        String content = "";
        // Any view other than the weixin entry is treated as the weibo entry.
        if (view.getId() == R.id.setting_follow_weixin) {
            menuDialog.setTitle(R.string.follow_dialog_weixin_title_text);
            content = getString(R.string.follow_weixin_content);
        } else {
            menuDialog.setTitle(R.string.follow_dialog_weibo_title_text);
            content = getString(R.string.follow_weibo_content);
        }
        TextView title = (TextView) menuDialog.findViewById(R.id.title);
        if (title != null) {
            // The title size is set in pixels converted from 16.5 dp, so it looks the same on
            // screens of different density.
            AppUtils.setTextSizePx(title,
                    AppUtils.dpToPx(this, 16.5f));
        }

        // Final copy of the chosen content for the listener to capture. The listener is replaced
        // on every call, so it copies the text for the entry tapped last.
        final String text = content;
        menuDialog.setPositiveButton(R.string.follow_dialog_coyp_text, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager =
                        (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                // Placed on the clipboard as plain text labelled BBS, then a toast confirms the
                // copy.
                ClipData clipData = ClipData.newPlainText(
                        "BBS", text);
                clipboardManager.setPrimaryClip(clipData);

                ToastUtils.showToast(R.string.follow_dialog_coyp_toast_text);
            }
        });

        menuDialog.show();
    }

    @Click({
            R.id.setting_follow_website,
            R.id.setting_follow_tieba
    })
    void onWebsiteClick(View view) {
        String url = "";
        // Any view other than the website entry opens the second address; the ACTION_VIEW intent
        // goes to whichever app handles the URL.
        if (view.getId() == R.id.setting_follow_website) {
            url = "https://www.company.example";
        } else {
            url = "http://ba.company.example";
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Click(R.id.setting_share)
    void onShareClick() {
        // Called before the dialog is built or shown, with the share row and 1000 as its
        // arguments.
        AppUtils.preventDoubleClick(shareLayout, 1000);

        if (shareHelper == null) {
            shareHelper = new ShareDialog(this, ShareDialog.ShareType.TEXT_APP);
            shareHelper.setShareCallback(new ShareDialog.ShareCallback() {

                @Override
                public void onShareTargetSelected(ComponentName componentName) {
                    // The share target is tracked only when tracking is enabled. It is sent as
                    // event A210009 with one parameter, target, holding the type from
                    // Tracker.getShareTarget.
                    if (LocalPhoneHelper.isTrackEnabled()) {
                        int targetType = Tracker.getShareTarget(componentName);
                        HashMap map = new HashMap(1);
                        map.put("target", targetType);
                        Tracker.getInstance().trackEventWithParams("A210009", map);
                    }
                }
            });
        }
        shareHelper.show();
    }

    @Click(R.id.setting_check_update)
    void onCheckUpdateClick() {
        UpdateChecker.checkUpdate(this, true);
    }

    @Click(R.id.setting_feedback)
    void onFeedbackClick() {
        // The extras give the feedback screen a custom theme with this app's title-bar drawables
        // and white title text. They also pass the app name and package, and the tracker id
        // A210014 for its submit button.
        Intent intent = new Intent(this, FeedbackActivity.class);
        intent.putExtra("theme_style",
                "custom");
        intent.putExtra("tracker_submit_button", "A210014");
        intent.putExtra("app_name", getString(R.string.app_name));
        intent.putExtra("package_name", getPackageName());
        intent.putExtra("title_bg_res", R.drawable.titlebar_bg);
        intent.putExtra("title_ok_btn_bg", R.drawable.titlebar_btn_selector);
        intent.putExtra("title_back_btn_bg", R.drawable.titlebar_back_btn_selector);
        intent.putExtra("title_text_color", Color.WHITE);

        ActivityLauncher.launch(this, intent);
    }

    @Click(R.id.setting_clear_cache)
    void onClearCacheClick() {
        // The click is tracked as A210010 only when tracking is enabled.
        if (LocalPhoneHelper.isTrackEnabled()) {
            Tracker.getInstance().trackEvent("A210010");
        }

        showProgressDialog(R.string.clear_cache_processing);
        // Glide clears its memory cache on the main thread and its disk cache on a background
        // thread, so the work is split here. The progress dialog shown first is dismissed in
        // onClearCacheFinished.
        Glide.get(this).clearMemory();

        clearCacheInBackground();
    }

    @Background
    void clearCacheInBackground() {
        // Runs off the UI thread; once the disk cache is cleared, the finishing step is queued for
        // the UI thread.
        Glide.get(this).clearDiskCache();
        onClearCacheFinished();
    }

    @UiThread
    void onClearCacheFinished() {
        // Measures the folder again after clearing, so the label shows its new size.
        cacheSizeText.setText(getCacheSize());

        dismissProgressDialog();

        ToastUtils.showToast(R.string.clear_cache_finish);
    }

    @Click(R.id.setting_ueimprove_plan)
    void onUserExperienceClick() {
        Intent intent = new Intent(SettingsActivity.this,
                UserExperienceActivity_.class);
        // Tells the user-experience screen it was opened from settings and not from a dialog.
        intent.putExtra("smartisan.intent.extra.IS_FROM_DIALOG", false);
        ActivityLauncher.launch(this, intent);
    }
}
