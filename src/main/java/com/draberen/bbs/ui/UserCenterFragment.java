/*
 * Shows a user profile screen with two modes: the signed-in user's own center when userId is 0,
 * and another user's read-only profile when a nonzero uid argument is given. updateLoginState runs
 * on every onResume, picks the layout for the current mode and login state, and starts
 * loadUserData on the task_network background queue, which fetches the profile and hands it to
 * updateUserInfo on the UI thread. The avatar flow chains a storage permission check, the
 * PictureChooser dialog, the pick or camera result, the crop result and a background upload whose
 * outcome returns to onUploadResult. Click handlers open list, feedback, share, follow and
 * cache-clearing actions. AndroidAnnotations performs the hops between threads and binds the views
 * and click handlers.
 */
package com.draberen.bbs.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberen.bbs.BBSApplication;
import com.draberen.bbs.BbsException;
import com.draberen.bbs.R;
import com.draberen.bbs.activity.BaseActivity;
import com.draberen.bbs.activity.SignDescriptionActivity;
import com.draberen.bbs.activity.SignDescriptionActivity_;
import com.draberen.bbs.activity.UserExperienceActivity_;
import com.draberen.bbs.activity.UserReportListActivity_;
import com.draberen.bbs.activity.UserThreadListActivity_;
import com.draberen.bbs.network.BbsApiClient2;
import com.draberen.bbs.beans.UserBean;
import com.draberen.bbs.data.TempFileProvider;
import com.draberen.bbs.utils.AppPrefs;
import com.draberen.bbs.utils.AppUpdateChecker;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.FileUtils;
import com.draberen.bbs.utils.MessageUtils;
import com.draberen.bbs.utils.ThreadListUtils.ThreadListType;
import com.draberen.bbs.utils.TrackerAgent;
import com.draberen.bbs.utils.UserUtils;
import com.draberen.bbs.widget.CircleCropTransformation;
import com.draberen.bbs.widget.PictureChooser;
import com.draberen.feedbackhelper.FeedbackActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import bbs.sharehelper.ShareDialog;
import app.account2.AccountCache;
import app.helper.ActivityTransition;
import app.helper.CommonHelper;
import smartisan.widget.ListContentItemText;
import smartisan.widget.ShadowButton;
import smartisan.widget.TitleBar;

/**
 * 个人中心
 */
@EFragment(R.layout.usercenter_fragment)
public class UserCenterFragment extends BaseStatefulFragment {
    private static final String TAG = "UserCenterFragment";
    /**
     * Argument key read in initViews; its value is parsed as an integer into userId, and a nonzero
     * result switches the screen to another user's profile.
     */
    private static final String PARA_UID = "uid";

    private static final int REQUEST_CODE_PICK_IMAGE = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_PHOTO_RESOULT = 3;

    /**
     * Permission request codes that onRequestPermissionsResult uses to decide whether to continue
     * with the update check or with opening the avatar picker.
     */
    private static final int REQUEST_CODE_CHECK_UPDATE_PERMISSION = 2022;
    private static final int REQUEST_CODE_AVATAR_PERMISSION = 2023;

    /**
     * Injected API client used for the profile fetch, the re-login and the avatar upload; each of
     * these calls is made from a background method.
     */
    @Bean
    BbsApiClient2 userRepository;

    /**
     * Profile passed as a fragment argument and replaced by each non-null fetch in updateUserInfo;
     * onUserListClick reads its credits count and getUserBean returns it.
     */
    @FragmentArg
    UserBean userBean;

    @ViewById(R.id.title_bar)
    TitleBar titleBar4;

    @ViewById(R.id.usercenter_login_btn)
    ShadowButton loginButton;
    @ViewById(R.id.usercenter_logout_btn)
    ShadowButton logoutButton;
    @ViewById(R.id.usercenter_account_header)
    LinearLayout accountHeader;
    @ViewById(R.id.usercenter_name_tv)
    TextView nameText;
    @ViewById(R.id.usercenter_icon_iv)
    ImageView iconImage;
    @ViewById(R.id.uercenter_usericon_photo)
    FrameLayout photoContainer;
    @ViewById(R.id.usercenter_friendsnum_tv)
    TextView friendsNumText;
    @ViewById(R.id.usercenter_themesnum_tv)
    TextView themesNumText;
    @ViewById(R.id.usercenter_replysnum_tv)
    TextView repliesNumText;
    @ViewById(R.id.usercenter_creditsnum_tv)
    TextView creditsNumText;
    @ViewById(R.id.usercenter_remind_list_rl)
    ListContentItemText remindItem;
    @ViewById(R.id.usercenter_favourite_list_rl)
    ListContentItemText favouriteItem;
    @ViewById(R.id.usercenter_report_list_rl)
    ListContentItemText reportItem;
    @ViewById(R.id.usercenter_group_rl)
    ListContentItemText groupItem;
    @ViewById(R.id.usercenter_registedate_rl)
    ListContentItemText registeredDateItem;
    @ViewById(R.id.usercenter_sign_list_ll)
    ListContentItemText signItem;

    @ViewById(R.id.setting_more_product)
    View moreProductView;
    @ViewById(R.id.setting_follow_us)
    View followUsView;
    @ViewById(R.id.setting_check_update)
    ListContentItemText checkUpdateItem;
    @ViewById(R.id.setting_share)
    ListContentItemText shareItem;
    @ViewById(R.id.setting_clear_cache)
    ListContentItemText clearCacheItem;
    @ViewById(R.id.setting_ueimprove_plan)
    ListContentItemText userExperienceItem;

    @ViewById(R.id.pull_refresh_scrollview)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.setting_container)
    View settingContainer;

    /**
     * Created on first need and then reused; both activity-result handlers also create it when it
     * is null, so a result can still start the crop when no dialog was shown from this instance.
     */
    private PictureChooser avatarPicker;
    /**
     * Menu dialogs created on the first click and reused for later clicks.
     */
    private smartisan.app.MenuDialog logoutDialog;
    private ShareDialog shareDialog;
    private smartisan.app.MenuDialog followDialog;

    /**
     * Rationale flag captured just before a storage permission request and passed to
     * CommonUtils.handlePermissionResult once the answer arrives; the update check and avatar
     * flows share it, so only the latest request's value is kept.
     */
    private boolean permissionRationaleNeeded;

    /**
     * Zero means the signed-in user's own center; a nonzero value is the viewed user's id, taken
     * from the uid argument and passed to the API and to the list screens.
     */
    private int userId;

    public UserCenterFragment() {
    }

    /**
     * Runs once the views are bound. The uid argument goes through Integer.valueOf, so a
     * non-numeric value throws NumberFormatException. For another user it adds report and back
     * buttons, hides the personal and settings items, and gives the avatar frame a fixed
     * foreground while disabling it. Example: a uid argument of "0" leaves userId at 0 and keeps
     * the own-center layout.
     */
    @AfterViews
    void initViews() {
        if (getArguments() != null && getArguments().containsKey(PARA_UID)) {
            userId = Integer.valueOf(getArguments().get(PARA_UID).toString());
        }
        setupTitleBar(titleBar4, false);
        if (userId != 0) {
            Button textBtn = titleBar4.addRightTextButton(0, R.string.hint_report);
            textBtn.setTextColor(Color.WHITE);
            textBtn.setOnClickListener(new ReportUserClickListener(this));
            titleBar4.addLeftImageView(R.drawable.bbs_titlebar_back_btn_selector).setOnClickListener(new FinishActivityClickListener(this));
            // Hides everything that applies only to the viewer's own account.
            settingContainer.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
            loginButton.setVisibility(View.GONE);
            remindItem.setVisibility(View.GONE);
            favouriteItem.setVisibility(View.GONE);
            groupItem.setVisibility(View.GONE);
            signItem.setVisibility(View.GONE);
            reportItem.setVisibility(View.GONE);
            registeredDateItem.setVisibility(View.GONE);
            photoContainer.setForeground(getResources().getDrawable(R.mipmap.other_usercenter_usericon_normal));
            photoContainer.setEnabled(false);
        }
        // init refresh refreshlayout
        refreshLayout.setOnRefreshListener(new CacheRefreshListener(this));
    }

    @Background(id = "task_network")
    public void loadUserData() {
        BbsLog.debugWithTag(TAG, "loadUserCenterData()...");
        UserBean updateUserBean = null;
        try {
            // The fetch runs synchronously on this background thread; the updateUserInfo and
            // updateLoginState calls below post their work back to the UI thread.
            updateUserBean = userRepository.getUserInfo(userId);
        } catch (BbsException e) {
            e.printStackTrace();
            // when no login error, show no login view
            if (e.getErrorCode() == 1) {
                // Shows the page from getUrl(3) in the progress_container area instead of the
                // profile; the return that follows skips all further updates.
                loadNetworkUrl(R.id.progress_container, userRepository.getUrl(3));
            } else {
                updateUserInfo(null);
            }
            return;
        }

        //if token is invalidate then update user info if failure, update ui state
        if (updateUserBean == null || updateUserBean.getUserName() == null) {
            Log.e(TAG, "user name is null");
            // The re-login uses the cached ticket and token and returns an error code rather than
            // a profile, so this path never shows profile data.
            int errorCode = userRepository.login(AccountCache.getInstance().getTicket(), AccountCache.getInstance().getToken());
            // Only -2 clears the cached account, after which updateLoginState sees no login and
            // shows the signed-out layout; any other code keeps the account and reports a failed
            // refresh.
            if (errorCode == -2) {
                AccountCache.getInstance().clearAccount();
                updateLoginState();
            } else {
                updateUserInfo(null);
            }
            return;
        }

        // Records the time of this successful fetch through UserUtils.
        UserUtils.saveMineIconUpdateTime(System.currentTimeMillis());
        if (userBean == null && updateUserBean == null) {
            showErrorFragment();
        } else {
            updateUserInfo(updateUserBean);
        }
    }

    @Override
    public int getTabIconRes() {
        return R.drawable.bbs_tabbar_mine_icon_selector;
    }

    @Override
    public String getTabTitle() {
        return BBSApplication.getBbsContext().getString(R.string.title_user_center_fragment);
    }

    /**
     * Runs the update check. On Android 6.0 and later, when write access to storage is missing, it
     * asks for storage permissions first, and the check resumes in onRequestPermissionsResult
     * under REQUEST_CODE_CHECK_UPDATE_PERMISSION.
     */
    @Click(2131231279)
    void refreshState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            // Captured before the request, because the rationale flag is read again only after the
            // user has answered.
            permissionRationaleNeeded = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_CHECK_UPDATE_PERMISSION);
        } else {
            TrackerAgent.getInstance().onEvent("A210042");
            AppUpdateChecker.checkUpdate(getActivity(), true);
        }
    }

    /**
     * Clears Glide's memory cache here on the UI thread and its disk cache in the background; the
     * progress shown here is hidden by onCacheCleared. The tracker event is sent only when
     * UserUtils.getUserPlan() is true.
     */
    @Click(R.id.setting_clear_cache)
    void onClearCacheClick() {
        if (UserUtils.getUserPlan()) {
            TrackerAgent.getInstance().onEvent("A210010");
        }
        ((BaseActivity) getActivity()).showProgress(R.string.clear_cache_processing);
        // Glide requires clearMemory to run on the main thread and clearDiskCache to run off it,
        // which is why the two steps are split.
        com.bumptech.glide.Glide.get(getActivity()).clearMemory();
        clearCacheInBackground();
    }

    /**
     * Posts the formatted size to the clear-cache row's subtitle on the UI thread.
     */
    @UiThread
    void setCacheSizeText(String size) {
        clearCacheItem.setSubtitle(size);
    }

    /**
     * Clearing the disk cache blocks, so it runs on a background thread; the cache size is then
     * measured again and the finish toast is posted.
     */
    @Background
    void clearCacheInBackground() {
        com.bumptech.glide.Glide.get(getActivity()).clearDiskCache();
        getCacheSize();
        onCacheCleared();
    }

    @UiThread
    void onCacheCleared() {
        ((BaseActivity) getActivity()).hideProgress();
        MessageUtils.showResToast(R.string.clear_cache_finish);
    }

    /**
     * Measures Glide's disk cache folder, using the external cache dir when getExternalCacheDir is
     * not null and the internal cache dir otherwise. It returns early when the activity is gone or
     * finishing, which leaves the subtitle unchanged.
     */
    @Background
    void getCacheSize() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        File targetFile;
        if (getActivity().getExternalCacheDir() != null) {
            targetFile = new File(
                    getActivity().getExternalCacheDir(),
                    "image_manager_disk_cache");
        } else {
            targetFile = new File(getActivity()
                    .getCacheDir(), "image_manager_disk_cache");
        }

        setCacheSizeText(CommonUtils.formatFileSize(targetFile));

    }

    /**
     * Starts account login with an empty argument array; the login state is read again in onResume
     * when this screen comes back.
     */
    @Click(2131231429)
    void onLoginClick() {
        TrackerAgent.getInstance().onEvent("A210033");
        CommonUtils.loginAccount(getActivity(), new int[0]);
    }

    /**
     * Builds the logout confirmation once; its title and positive action are set again on every
     * show, and UserLogoutClickListener carries out the logout.
     */
    @Click(2131231430)
    void onLogoutClick() {
        if (logoutDialog == null) {
            logoutDialog = new smartisan.app.MenuDialog(getActivity());
            logoutDialog.setPositiveRedBg(true);
        }
        logoutDialog.setTitle(R.string.usercenter_outlogin_title);
        logoutDialog.setPositiveButton(R.string.usercenter_outlogin_message, new UserLogoutClickListener(this));
        logoutDialog.show();
    }

    /**
     * Refreshes the login state on every resume, so coming back from login, logout or another
     * screen updates the layout and fetches the data again.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateLoginState();
    }

    /**
     * Posted to the UI thread and skipped once the view is destroyed, since it touches bound
     * views. For the own center it switches between the signed-in layout (logout button, header,
     * pull to refresh, fetch) and the signed-out layout (login button, cleared views), then
     * refreshes the settings rows; for another user it shows the header and fetches without pull
     * to refresh.
     */
    @IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
    @UiThread
    public void updateLoginState() {
        if (userId == 0) {
            if (AccountCache.getInstance().isLoggedIn()) {
                loginButton.setVisibility(View.GONE);
                logoutButton.setVisibility(View.VISIBLE);
                accountHeader.setVisibility(View.VISIBLE);
                refreshLayout.setEnableRefresh(true);
                loadUserData();
            } else {
                loginButton.setVisibility(View.VISIBLE);
                logoutButton.setVisibility(View.GONE);
                accountHeader.setVisibility(View.GONE);
                refreshLayout.setEnableRefresh(false);
                resetUserViews();
            }

            updateSettingItems();
        } else {
            accountHeader.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(false);
            loadUserData();
        }
    }

    /**
     * Hides the more-products and follow rows when CommonHelper reports a matching device, shows
     * "v" plus the app version name (a version name of x.y shows vx.y), and starts a background
     * measurement of the cache size.
     */
    void updateSettingItems() {
        if (CommonHelper.isSmartisanDevice()) {
            moreProductView.setVisibility(View.GONE);
            followUsView.setVisibility(View.GONE);
        }
        checkUpdateItem.setSubtitle("v" + CommonUtils.getAppVersionName(getActivity()));
        getCacheSize();
    }

    /**
     * Blocks repeated taps on the share row for 1000 ms, then shows the text share dialog, which
     * is built once with ShareComponentListener as its callback.
     */
    @Click(R.id.setting_share)
    void onShareClick() {
        CommonUtils.disableClickTemporarily(shareItem, 1000);
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getActivity(), ShareDialog.ShareType.TEXT_APP);
            shareDialog.setShareCallback(new ShareComponentListener(this));
        }
        shareDialog.show();
    }

    /**
     * Shows the copy dialog for one of two follow targets: the R.id.setting_follow_weixin view
     * selects that row's title and text, and any other bound view selects the weibo ones.
     */
    @Click({2131231287, 2131231286})
    void onFollowClick(View view) {
        if (null == followDialog) {
            followDialog = new smartisan.app.MenuDialog(getActivity());
            followDialog.setPositiveRedBg(false);
        }
        String follow = null;
        if (view.getId() == R.id.setting_follow_weixin) {
            followDialog.setTitle(R.string.follow_dialog_weixin_title_text);
            follow = getString(R.string.follow_weixin_content);
        } else {
            followDialog.setTitle(R.string.follow_dialog_weibo_title_text);
            follow = getString(R.string.follow_weibo_content);
        }

        // Caps the dialog title's text size at 16.5dp converted to pixels; this step is skipped
        // when the dialog has no view with that id.
        final TextView followContentTextView = (TextView) followDialog.findViewById(R.id.title);
        if (followContentTextView != null) {
            CommonUtils.setMaxTextSizeCompat(followContentTextView, (float) CommonUtils.dpToPx(getActivity(), 16.5f));
        }
        // ClipboardCopyListener receives the chosen text, so each show binds the text of the
        // current target.
        followDialog.setPositiveButton(R.string.follow_dialog_coyp_text, new ClipboardCopyListener(this, follow));
        followDialog.show();
    }

    /**
     * Opens one of two fixed web addresses in an external viewer through ACTION_VIEW, choosing by
     * whether the clicked view is R.id.setting_follow_website; startActivity throws
     * ActivityNotFoundException when no app can handle the intent.
     */
    @Click({2131231285, 2131231283})
    void onFollowWebsiteClick(View view) {
        String followUrl = "";
        if (view.getId() == R.id.setting_follow_website) {
            followUrl = "https://www.company.example";
        } else {
            followUrl = "http://ba.company.example";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(followUrl));
        startActivity(intent);
    }

    /**
     * Opens the thread list for userId with a list_type chosen by the clicked tile; each case
     * sends its own tracker event plus a button-name event. Only the credits tile adds
     * user_credits_num, and only when a profile is loaded. Example: tapping usercenter_replys_ll
     * with userId 0 opens REPLYS_LIST for the own account.
     */
    @Click({R.id.usercenter_friends_ll, R.id.usercenter_themes_ll, R.id.usercenter_replys_ll,
            R.id.usercenter_credits_ll})
    void onUserListClick(View view) {

        Intent intent = new Intent(getActivity(), UserThreadListActivity_.class);
        intent.putExtra("uid", userId);

        switch (view.getId()) {
            case R.id.usercenter_friends_ll:
                intent.putExtra("list_type", ThreadListType.FRIENDS_LIST);
                trackButtonClick(R.string.usercenter_friends_tv);
                TrackerAgent.getInstance().onEvent("A210035");
                break;
            case R.id.usercenter_themes_ll:
                intent.putExtra("list_type", ThreadListType.THEMES_LIST);
                TrackerAgent.getInstance().onEvent("A210037");
                trackButtonClick(R.string.usercenter_theme_tv);
                break;
            case R.id.usercenter_replys_ll:
                intent.putExtra("list_type", ThreadListType.REPLYS_LIST);
                TrackerAgent.getInstance().onEvent("A210036");
                trackButtonClick(R.string.usercenter_reply_tv);
                break;
            case R.id.usercenter_credits_ll:
                intent.putExtra("list_type", ThreadListType.CREDITS_LIST);
                if (userBean != null) {
                    intent.putExtra("user_credits_num", userBean.getCreditsNum());
                }
                TrackerAgent.getInstance().onEvent("A210038");
                trackButtonClick(R.string.usercenter_credits_tv);
                break;
        }
        ActivityTransition.startWithSlide(getActivity(), intent);
    }

    /**
     * Reports event A210018 with btn_name set to the text of the given string resource.
     */
    private void trackButtonClick(int res) {
        HashMap<String, String> params = new HashMap<>(1);
        getResources().getString(R.string.usercenter_favourite_tv);
        params.put("btn_name", getString(res));
        TrackerAgent.getInstance().reportEvent("A210018", params);
    }

    /**
     * Opens the feedback screen with theme extras; the title background switches to the grey
     * variant when the mourning style preference is on.
     */
    @Click(R.id.setting_feedback)
    void onFeedbackClick() {
        Intent feedbackIntent = new Intent(getActivity(), FeedbackActivity.class);
        feedbackIntent.putExtra("theme_style", "custom");
        feedbackIntent.putExtra("tracker_submit_button", "A210014");
        feedbackIntent.putExtra("app_name", getString(R.string.app_name));
        feedbackIntent.putExtra("package_name", getActivity().getPackageName());

        if (AppPrefs.isMournStyleSwitch(BBSApplication.getBbsContext())) {
            feedbackIntent.putExtra("title_bg_res", R.drawable.titlebar_bg_grey);
        } else {
            feedbackIntent.putExtra("title_bg_res", R.drawable.titlebar_bg);
        }

        feedbackIntent.putExtra("title_ok_btn_bg", R.drawable.titlebar_btn_selector);
        feedbackIntent.putExtra("title_back_btn_bg", R.drawable.bbs_titlebar_back_btn_selector);
        feedbackIntent.putExtra("back_text", "");
        // -1 is the int value of opaque white (0xFFFFFFFF).
        feedbackIntent.putExtra("title_text_color", -1);
        ActivityTransition.startWithSlide(getActivity(), feedbackIntent);
    }

    /**
     * Opens the experience plan screen and marks it as not opened from a dialog.
     */
    @Click(R.id.setting_ueimprove_plan)
    void onExperienceClick() {
        Intent userExpIntent = new Intent(getActivity(), UserExperienceActivity_.class);
        userExpIntent.putExtra("smartisan.intent.extra.IS_FROM_DIALOG", false);
        ActivityTransition.startWithSlide(getActivity(), userExpIntent);
    }

    /**
     * Opens the remind list without a uid extra; this row is hidden for other users in initViews,
     * so only the own center reaches it.
     */
    @Click(R.id.usercenter_remind_list_rl)
    void onRemindClick() {
        Intent intent = new Intent(getActivity(), UserThreadListActivity_.class);
        intent.putExtra("list_type", ThreadListType.REMIND_LIST);
        ActivityTransition.startWithSlide(getActivity(), intent);
        TrackerAgent.getInstance().onEvent("A210040");
    }

    @Click(R.id.usercenter_favourite_list_rl)
    void onFavouriteClick() {
        Intent intent = new Intent(getActivity(), UserThreadListActivity_.class);
        intent.putExtra("list_type", ThreadListType.FAVORITE_LIST);
        ActivityTransition.startWithSlide(getActivity(), intent);
        trackButtonClick(R.string.usercenter_favourite_tv);
        TrackerAgent.getInstance().onEvent("A210034");
    }

    @Click(R.id.usercenter_report_list_rl)
    void onReportClick() {
        Intent intent = new Intent(getActivity(), UserReportListActivity_.class);
        ActivityTransition.startWithSlide(getActivity(), intent);
        TrackerAgent.getInstance().onEvent("A210041");
    }

    /**
     * Opens SignDescriptionActivity_ without a type extra, unlike the two handlers below, which
     * pass privacyPolicyKey or licenseKey.
     */
    @Click(R.id.usercenter_sign_list_ll)
    void onSignClick() {
        TrackerAgent.getInstance().onEvent("A210039");
        Intent intent = new Intent(getActivity(), SignDescriptionActivity_.class);
        ActivityTransition.startWithSlide(getActivity(), intent);
    }

    @Click(2131231290)
    void onSignDescriptionClick() {
        Intent intent = new Intent(getActivity(), SignDescriptionActivity_.class);
        intent.putExtra(SignDescriptionActivity.typeKey, SignDescriptionActivity.privacyPolicyKey);
        ActivityTransition.startWithSlide(getActivity(), intent);
    }

    @Click(2131231278)
    void onSignRuleClick() {
        Intent intent = new Intent(getActivity(), SignDescriptionActivity_.class);
        intent.putExtra(SignDescriptionActivity.typeKey, SignDescriptionActivity.licenseKey);
        ActivityTransition.startWithSlide(getActivity(), intent);
    }

    /**
     * Uses the same permission gate as the update check, but continues to showAvatarPicker under
     * REQUEST_CODE_AVATAR_PERMISSION.
     */
    @Click(2131231412)
    void onAvatarEditClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionRationaleNeeded = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_AVATAR_PERMISSION);
        } else {
            showAvatarPicker();
        }

    }

    /**
     * Dispatches by request code. CommonUtils.handlePermissionResult decides from the results and
     * the earlier rationale flag whether to go on, and only when it returns true is the picker
     * shown or the update check run; other request codes are ignored here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_AVATAR_PERMISSION) {
            if (CommonUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults,
                    permissionRationaleNeeded)) {
                showAvatarPicker();
            }
        } else if (requestCode == REQUEST_CODE_CHECK_UPDATE_PERMISSION) {
            if (CommonUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults,
                    permissionRationaleNeeded)) {
                TrackerAgent.getInstance().onEvent("A210042");
                AppUpdateChecker.checkUpdate(getActivity(), true);
            }
        }
    }

    /**
     * Only the own center may change the avatar, so for another user this does nothing even when
     * it is reached.
     */
    private void showAvatarPicker() {
        if (userId == 0) {
            if (avatarPicker == null) {
                avatarPicker = new PictureChooser(getActivity(),
                        REQUEST_CODE_PICK_IMAGE, REQUEST_CODE_CAMERA, false);
            }
            avatarPicker.showDialog();
        }
    }

    /**
     * Pick results that are not OK or carry no data are dropped; otherwise the chosen image goes
     * to cropping, whose result returns under REQUEST_CODE_PHOTO_RESOULT.
     */
    @OnActivityResult(REQUEST_CODE_PICK_IMAGE)
    void onPickImageResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null || intent.getData() == null) {
            return;
        }
        Uri uri = intent.getData();
        if (avatarPicker == null) {
            avatarPicker = new PictureChooser(getActivity(),
                    REQUEST_CODE_PICK_IMAGE, REQUEST_CODE_CAMERA, false);
        }
        avatarPicker.startCrop(uri, REQUEST_CODE_PHOTO_RESOULT);
    }

    /**
     * Finds the photo the camera wrote. On devices that CommonHelper flags, a temp file is saved
     * under a name made of _BBS_ plus the current month, day, hour, minute and second. Otherwise
     * the path of TempFileProvider.lastCatchImgUri is decoded, scanned into the media store and
     * used. A null uri shows a failure toast instead of starting the crop.
     */
    @OnActivityResult(REQUEST_CODE_CAMERA)
    void onCameraResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            if (CommonHelper.isSmartisanDevice()) {
                String name = new SimpleDateFormat("MMdd_HHmmss").format(new Date());
                uri = TempFileProvider.saveTempFile(".jpg", "_BBS_" + name, getActivity());
            } else {
                String imagePath = Uri.decode(FileUtils.getUriPath(
                        TempFileProvider.lastCatchImgUri, getActivity()));
                if (!TextUtils.isEmpty(imagePath)) {
                    uri = Uri.fromFile(new File(imagePath));
                    MediaScannerConnection.scanFile(getActivity(),
                            new String[]{imagePath}, new String[]{null}, null);
                }
            }
            if (uri != null) {
                if (avatarPicker == null) {
                    avatarPicker = new PictureChooser(getActivity(),
                            REQUEST_CODE_PICK_IMAGE, REQUEST_CODE_CAMERA, false);
                }
                avatarPicker.startCrop(uri, REQUEST_CODE_PHOTO_RESOULT);
            } else {
                MessageUtils.showResToast(R.string.cameraImg_failed);
            }
        }
    }

    /**
     * After a successful crop the image is saved to a temp .jpg with no name prefix and uploaded;
     * a crop that is not OK is ignored.
     */
    @OnActivityResult(REQUEST_CODE_PHOTO_RESOULT)
    void onCropResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = TempFileProvider.saveTempFile(".jpg", null, getActivity());
            startUpload(uri);
        }
    }

    /**
     * Runs on the task_network serial queue, the same queue as loadUserData, so the two never run
     * at once. It uploads the decoded file path of the uri and posts the boolean outcome back with
     * the same uri for display.
     */
    @Background(id = "task_network")
    void uploadAvatar(Uri uri) {
        String path = Uri.decode(FileUtils.getUriPath(uri, getActivity()));
        boolean isSuccess = userRepository.uploadAvatar(path);
        onUploadResult(isSuccess, uri);
    }

    /**
     * Skipped when the activity is gone or finishing. On success it records the icon update time,
     * sets RESULT_OK on the host activity and loads the local image into the avatar with the
     * memory and disk caches bypassed, so no earlier cached image is shown. On either outcome it
     * sends the tracker event and hides the progress opened by startUpload.
     */
    @UiThread
    void onUploadResult(boolean isSuccess, Uri uri) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (isSuccess) {
            MessageUtils.showResToast(R.string.usercenter_upload_avater_success);
            UserUtils.saveMineIconUpdateTime(System.currentTimeMillis());
            getActivity().setResult(Activity.RESULT_OK);
            com.bumptech.glide.Glide.with(this).load(uri).skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(getActivity())}).into(iconImage);
        } else {
            MessageUtils.showResToast(R.string.usercenter_upload_avater_fail);
        }
        TrackerAgent.getInstance().onEvent("A210031");
        ((BaseActivity) getActivity()).hideProgress();
    }

    /**
     * Shows the uploading progress before the background upload starts; onUploadResult hides it
     * again.
     */
    private void startUpload(Uri uri) {
        ((BaseActivity) getActivity()).showProgress(R.string.uploading);
        uploadAvatar(uri);
    }

    /**
     * Applies a fetched profile, or shows a refresh-failed toast when it is null, and then ends
     * the pull-to-refresh animation. Nothing happens when the activity is gone or finishing.
     */
    @UiThread
    void updateUserInfo(UserBean updateBean) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        hideProgressFragment();
        if (updateBean != null) {
            userBean = updateBean;
            // A uid of 0 leaves no user to load an icon for, so the default head image is shown.
            if (userBean.getUid() != 0) {
                UserUtils.loadUserHeadIcon(getActivity(), userBean.getUid(), userBean.iconUrl)
                        .into(iconImage);
            } else {
                iconImage.setImageResource(R.mipmap.usercenter_head_default);
            }
            nameText.setText(userBean.getUserName());
            friendsNumText.setText(String.valueOf(userBean.getFirendsNum()));
            themesNumText.setText(String.valueOf(userBean.getThemesNum()));
            // Replies are derived as total posts minus threads: 120 posts and 20 threads show 100.
            int replys = userBean.getPostsNum() - userBean.getThemesNum();
            repliesNumText.setText(String.valueOf(replys));
            creditsNumText.setText(String.valueOf(userBean.getCreditsNum()));

            // The notification, favourite, group, date and sign rows are filled only on the own
            // center, because initViews hides them for other users.
            if (userId == 0) {
                // init notification
                if (userBean.getUserNoticeBean() != null) {
                    int myposts = userBean.getUserNoticeBean().getNewmypost();
                    // A nonzero count shows a white, centered badge with the number; zero makes
                    // the subtitle INVISIBLE, so its space is kept.
                    if (myposts != 0) {
                        remindItem.getSubTitleView().setVisibility(View.VISIBLE);
                        remindItem.getSubTitleView().setTextColor(Color.WHITE);
                        remindItem.getSubTitleView().setGravity(Gravity.CENTER);
                        remindItem.getSubTitleView().setBackgroundResource(R.drawable.usercenter_notification_icon);
                        remindItem.setSubtitle(myposts + "");
                    } else {
                        remindItem.getSubTitleView().setVisibility(View.INVISIBLE);
                    }
                }

                // Shows the formatted favourite count only when it is positive, and otherwise
                // clears the subtitle so an earlier count does not stay.
                if (userBean.getFavoriteNum() > 0) {
                    favouriteItem.setSubtitle(String.format(getString(R.string.usercenter_favourite_num), userBean.getFavoriteNum()));
                } else {
                    favouriteItem.setSubtitle("");
                }

                // init group & user level
                if (userBean.getGroupBean() != null) {
                    String grouptitle = userBean.getGroupBean().getGrouptitle();
                    // The group title can contain HTML, which is stripped before display.
                    groupItem.setSubtitle(CommonUtils.stripHtml(grouptitle));
                }

                // init registered date
                registeredDateItem.setSubtitle(userBean.getRegistedDate());

                // init sign info
                if (!TextUtils.isEmpty(userBean.signInfo)) {
                    // Reached only for a non-empty sign; an empty one leaves whatever subtitle was
                    // shown before.
                    final String sign = userBean.signInfo;
                    signItem.setSubtitle(sign);
                }
            }
        } else {
            MessageUtils.showResToast(R.string.refresh_failed);
        }
        // Ends a pull-to-refresh started through CacheRefreshListener.
        refreshLayout.finishRefresh();
    }

    /**
     * A retry from the error state fetches the profile again after the base class handling.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        loadUserData();
    }

    /**
     * Blanks every profile view for the signed-out layout, restores the default head image and
     * hides the notification badge.
     */
    private void resetUserViews() {
        iconImage.setImageResource(R.mipmap.usercenter_head_default);
        nameText.setText("");
        friendsNumText.setText("");
        themesNumText.setText("");
        repliesNumText.setText("");
        creditsNumText.setText("");

        remindItem.getSubTitleView().setVisibility(View.INVISIBLE);
        favouriteItem.setSubtitle("");
        groupItem.setSubtitle("");
        registeredDateItem.setSubtitle("");
        signItem.setSubtitle("");
    }

    /**
     * Returns the last profile applied, or the fragment argument when no fetch has succeeded yet;
     * the result can be null.
     */
    public UserBean getUserBean() {
        return userBean;
    }
}
