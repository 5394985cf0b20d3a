package com.draberen.bbs.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberen.bbs.R;
import com.draberen.bbs.beans.UserBean;
import com.draberen.bbs.network.ConfigComponent;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import smartisan.widget.ListContentItemText;
import smartisan.widget.ShadowButton;
import smartisan.widget.TitleBar;

/**
 * Subclass that binds the user-center views, wires their click listeners, and routes the
 * overridden methods through AndroidAnnotations executors. The superclass logic runs later on the
 * main thread or in the background.
 */
public final class UserCenterFragment2 extends com.draberen.bbs.ui.UserCenterFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Starts true. It is false only between onCreateView and onDestroyView.
     */
    volatile boolean viewDestroyed_ = true;

    /**
     * Only entry point for building this fragment. The builder's build() returns a
     * UserCenterFragment2 with the builder's arguments set.
     */
    public static UserCenterFragmentBuilder resetUserViews() {
        return new UserCenterFragmentBuilder();
    }

    /**
     * mUserBean is overwritten only when the key is present. A missing bundle or key leaves the
     * current value in place.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("mUserBean")) {
            mUserBean = (UserBean)args.getSerializable("mUserBean");
        }
    }

    // Static entry points used by the generated runnables and tasks to reach the superclass implementations
    static void accessUpdateLoginState(UserCenterFragment2 fragment) {
        fragment.superUpdateLoginState();
    }

    static void accessOnCacheCleared(UserCenterFragment2 fragment) {
        fragment.superOnCacheCleared();
    }

    static void accessLoadUserData(UserCenterFragment2 fragment) {
        fragment.superLoadUserData();
    }

    static void accessGetCacheSize(UserCenterFragment2 fragment) {
        fragment.superGetCacheSize();
    }

    static void accessClearCacheInBackground(UserCenterFragment2 fragment) {
        fragment.superClearCacheInBackground();
    }

    /**
     * The work is queued on the main thread with an empty id and no delay. The superclass method
     * runs later, not before this call returns.
     */
    @Override
    void onCacheCleared() {
        com.draberen.bbs.ui.ViewRunnable_ ViewRunnable_ = new com.draberen.bbs.ui.ViewRunnable_(this);
        org.androidannotations.api.UiThreadExecutor.runTask("", ViewRunnable_, 0L);
    }

    @Override
    public void updateLoginState() {
        com.draberen.bbs.ui.ReportLoadRunnable_ ReportLoadRunnable_ = new com.draberen.bbs.ui.ReportLoadRunnable_(this);
        org.androidannotations.api.UiThreadExecutor.runTask("", ReportLoadRunnable_, 0L);
    }

    @Override
    void getCacheSize() {
        com.draberen.bbs.ui.ReportRetryTask_ ReportRetryTask_ = new com.draberen.bbs.ui.ReportRetryTask_(this, "", 0L, "");
        org.androidannotations.api.BackgroundExecutor.execute(ReportRetryTask_);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        if (contentView_ == null) {
            return null;
        } else {
            return contentView_.findViewById(i);
        }
    }

    @Override
    void clearCacheInBackground() {
        com.draberen.bbs.ui.ReportSubmitTask_ ReportSubmitTask_ = new com.draberen.bbs.ui.ReportSubmitTask_(this, "", 0L, "");
        org.androidannotations.api.BackgroundExecutor.execute(ReportSubmitTask_);
    }

    @Override
    public void loadUserData() {
        com.draberen.bbs.ui.LoadTask_ LoadTask_ = new com.draberen.bbs.ui.LoadTask_(this, "task_network", 0L, "");
        org.androidannotations.api.BackgroundExecutor.execute(LoadTask_);
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        switch (i) {
        default:
            break;

        case 1:
            onPickImageResult(j, intent);
            break;

        case 2:
            onCameraResult(j, intent);
            break;

        case 3:
            onCropResult(j, intent);
            break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier onviewchangednotifier1 = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // setup runs before super.onCreate, so the arguments and the config component are already
        // set when the superclass onCreate runs.
        setup(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier1);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (contentView_ == null) {
            contentView_ = layoutinflater.inflate(R.layout.usercenter_fragment, viewgroup, false);
        }
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        titleBar6 = null;
        loginButton = null;
        logoutButton = null;
        accountHeader = null;
        userNameText = null;
        userIconImage = null;
        userIconPhoto = null;
        friendsNumText = null;
        themesNumText = null;
        repliesNumText = null;
        creditsNumText = null;
        remindListItem = null;
        favouriteListItem = null;
        reportListItem = null;
        groupListItem = null;
        registerDateListItem = null;
        signListItem = null;
        refreshLayout = null;
        settingContainer = null;
        moreProductView = null;
        followUsView = null;
        checkUpdateItem = null;
        shareItem = null;
        clearCacheItem = null;
        ueImproveItem = null;
        viewDestroyed_ = true;
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        titleBar6 = (TitleBar)hasviews.internalFindViewById(R.id.title_bar);
        loginButton = (ShadowButton)hasviews.internalFindViewById(R.id.usercenter_login_btn);
        logoutButton = (ShadowButton)hasviews.internalFindViewById(R.id.usercenter_logout_btn);
        accountHeader = (LinearLayout)hasviews.internalFindViewById(R.id.usercenter_account_header);
        userNameText = (TextView)hasviews.internalFindViewById(R.id.usercenter_name_tv);
        userIconImage = (ImageView)hasviews.internalFindViewById(R.id.usercenter_icon_iv);
        userIconPhoto = (FrameLayout)hasviews.internalFindViewById(R.id.uercenter_usericon_photo);
        friendsNumText = (TextView)hasviews.internalFindViewById(R.id.usercenter_friendsnum_tv);
        themesNumText = (TextView)hasviews.internalFindViewById(R.id.usercenter_themesnum_tv);
        repliesNumText = (TextView)hasviews.internalFindViewById(R.id.usercenter_replysnum_tv);
        creditsNumText = (TextView)hasviews.internalFindViewById(R.id.usercenter_creditsnum_tv);
        remindListItem = (ListContentItemText)hasviews.internalFindViewById(R.id.usercenter_remind_list_rl);
        favouriteListItem = (ListContentItemText)hasviews.internalFindViewById(R.id.usercenter_favourite_list_rl);
        reportListItem = (ListContentItemText)hasviews.internalFindViewById(R.id.usercenter_report_list_rl);
        groupListItem = (ListContentItemText)hasviews.internalFindViewById(R.id.usercenter_group_rl);
        registerDateListItem = (ListContentItemText)hasviews.internalFindViewById(R.id.usercenter_registedate_rl);
        signListItem = (ListContentItemText)hasviews.internalFindViewById(R.id.usercenter_sign_list_ll);
        refreshLayout = (SmartRefreshLayout)hasviews.internalFindViewById(R.id.pull_refresh_scrollview);
        // These three are assigned without a cast, so any View type in the layout is accepted.
        settingContainer = hasviews.internalFindViewById(R.id.setting_container);
        moreProductView = hasviews.internalFindViewById(R.id.setting_more_product);
        followUsView = hasviews.internalFindViewById(R.id.setting_follow_us);
        checkUpdateItem = (ListContentItemText)hasviews.internalFindViewById(R.id.setting_check_update);
        shareItem = (ListContentItemText)hasviews.internalFindViewById(R.id.setting_share);
        clearCacheItem = (ListContentItemText)hasviews.internalFindViewById(R.id.setting_clear_cache);
        ueImproveItem = (ListContentItemText)hasviews.internalFindViewById(R.id.setting_ueimprove_plan);
        // These views get a listener but are not kept in fields.
        View view = hasviews.internalFindViewById(R.id.setting_app_license);
        View view1 = hasviews.internalFindViewById(R.id.setting_privacy_policy);
        View view2 = hasviews.internalFindViewById(R.id.usercenter_sign_list_description);
        View view3 = hasviews.internalFindViewById(R.id.usercenter_replys_ll);
        View view5 = hasviews.internalFindViewById(R.id.usercenter_themes_ll);
        View view7 = hasviews.internalFindViewById(R.id.usercenter_friends_ll);
        View view9 = hasviews.internalFindViewById(R.id.usercenter_credits_ll);
        View view10 = hasviews.internalFindViewById(R.id.setting_follow_weixin);
        View view11 = hasviews.internalFindViewById(R.id.setting_follow_weibo);
        View view12 = hasviews.internalFindViewById(R.id.setting_follow_website);
        View view13 = hasviews.internalFindViewById(R.id.setting_follow_tieba);
        View view14 = hasviews.internalFindViewById(R.id.setting_feedback);
        if (favouriteListItem != null) {
            com.draberen.bbs.ui.FavouriteListClickListener_ FavouriteListClickListener_ = new com.draberen.bbs.ui.FavouriteListClickListener_(this);
            favouriteListItem.setOnClickListener(FavouriteListClickListener_);
        }
        if (reportListItem != null) {
            com.draberen.bbs.ui.ActionClickListener_ ActionClickListener_ = new com.draberen.bbs.ui.ActionClickListener_(this);
            reportListItem.setOnClickListener(ActionClickListener_);
        }
        if (remindListItem != null) {
            com.draberen.bbs.ui.ReportUpdateClickListener_ ReportUpdateClickListener_ = new com.draberen.bbs.ui.ReportUpdateClickListener_(this);
            remindListItem.setOnClickListener(ReportUpdateClickListener_);
        }
        if (view != null) {
            com.draberen.bbs.ui.ReportPostClickListener_ ReportPostClickListener_ = new com.draberen.bbs.ui.ReportPostClickListener_(this);
            view.setOnClickListener(ReportPostClickListener_);
        }
        if (view1 != null) {
            com.draberen.bbs.ui.ReportSendClickListener_ ReportSendClickListener_ = new com.draberen.bbs.ui.ReportSendClickListener_(this);
            view1.setOnClickListener(ReportSendClickListener_);
        }
        if (loginButton != null) {
            com.draberen.bbs.ui.ReportClearClickListener_ ReportClearClickListener_ = new com.draberen.bbs.ui.ReportClearClickListener_(this);
            loginButton.setOnClickListener(ReportClearClickListener_);
        }
        if (logoutButton != null) {
            com.draberen.bbs.ui.ReportCancelClickListener_ ReportCancelClickListener_ = new com.draberen.bbs.ui.ReportCancelClickListener_(this);
            logoutButton.setOnClickListener(ReportCancelClickListener_);
        }
        if (view2 != null) {
            com.draberen.bbs.ui.ReportSubmitClickListener_ ReportSubmitClickListener_ = new com.draberen.bbs.ui.ReportSubmitClickListener_(this);
            view2.setOnClickListener(ReportSubmitClickListener_);
        }
        if (view3 != null) {
            com.draberen.bbs.ui.ForwardingClickListener_ ForwardingClickListener_ = new com.draberen.bbs.ui.ForwardingClickListener_(this);
            view3.setOnClickListener(ForwardingClickListener_);
        }
        if (view5 != null) {
            com.draberen.bbs.ui.ViewClickDelegate_ ViewClickDelegate_ = new com.draberen.bbs.ui.ViewClickDelegate_(this);
            view5.setOnClickListener(ViewClickDelegate_);
        }
        if (view7 != null) {
            com.draberen.bbs.ui.FriendsClickListener_ friendsClickListener = new com.draberen.bbs.ui.FriendsClickListener_(this);
            view7.setOnClickListener(friendsClickListener);
        }
        if (view9 != null) {
            com.draberen.bbs.ui.CreditsClickListener_ CreditsClickListener_ = new com.draberen.bbs.ui.CreditsClickListener_(this);
            view9.setOnClickListener(CreditsClickListener_);
        }
        if (userIconPhoto != null) {
            com.draberen.bbs.ui.UserIconClickListener_ UserIconClickListener_ = new com.draberen.bbs.ui.UserIconClickListener_(this);
            userIconPhoto.setOnClickListener(UserIconClickListener_);
        }
        if (ueImproveItem != null) {
            com.draberen.bbs.ui.UeImprovePlanClickListener_ UeImprovePlanClickListener_ = new com.draberen.bbs.ui.UeImprovePlanClickListener_(this);
            ueImproveItem.setOnClickListener(UeImprovePlanClickListener_);
        }
        if (shareItem != null) {
            com.draberen.bbs.ui.ShareClickListener_ ShareClickListener_ = new com.draberen.bbs.ui.ShareClickListener_(this);
            shareItem.setOnClickListener(ShareClickListener_);
        }
        if (view10 != null) {
            com.draberen.bbs.ui.FollowWeixinClickListener_ FollowWeixinClickListener_ = new com.draberen.bbs.ui.FollowWeixinClickListener_(this);
            view10.setOnClickListener(FollowWeixinClickListener_);
        }
        if (view11 != null) {
            com.draberen.bbs.ui.FollowWeiboClickListener_ FollowWeiboClickListener_ = new com.draberen.bbs.ui.FollowWeiboClickListener_(this);
            view11.setOnClickListener(FollowWeiboClickListener_);
        }
        if (view12 != null) {
            com.draberen.bbs.ui.FollowWebsiteClickListener_ FollowWebsiteClickListener_ = new com.draberen.bbs.ui.FollowWebsiteClickListener_(this);
            view12.setOnClickListener(FollowWebsiteClickListener_);
        }
        if (view13 != null) {
            com.draberen.bbs.ui.FollowTiebaClickListener_ FollowTiebaClickListener_ = new com.draberen.bbs.ui.FollowTiebaClickListener_(this);
            view13.setOnClickListener(FollowTiebaClickListener_);
        }
        if (checkUpdateItem != null) {
            com.draberen.bbs.ui.CheckUpdateClickListener_ CheckUpdateClickListener_ = new com.draberen.bbs.ui.CheckUpdateClickListener_(this);
            checkUpdateItem.setOnClickListener(CheckUpdateClickListener_);
        }
        if (view14 != null) {
            com.draberen.bbs.ui.ToolbarClickListener_ ToolbarClickListener_ = new com.draberen.bbs.ui.ToolbarClickListener_(this);
            view14.setOnClickListener(ToolbarClickListener_);
        }
        if (clearCacheItem != null) {
            com.draberen.bbs.ui.FooterClickListener_ FooterClickListener_ = new com.draberen.bbs.ui.FooterClickListener_(this);
            clearCacheItem.setOnClickListener(FooterClickListener_);
        }
        // Runs last, after every field and listener is in place.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    void setCacheSizeText(String s) {
        com.draberen.bbs.ui.StringRunnable_ StringRunnable_ = new com.draberen.bbs.ui.StringRunnable_(this, s);
        org.androidannotations.api.UiThreadExecutor.runTask("", StringRunnable_, 0L);
    }

    /**
     * Same forwarding as the other access methods, for calls that carry arguments.
     */
    static void accessOnUploadResult(UserCenterFragment2 fragment, boolean flag, Uri uri) {
        fragment.superOnUploadResult(flag, uri);
    }

    static void accessUpdateUserInfo(UserCenterFragment2 fragment, UserBean userbean) {
        fragment.superUpdateUserInfo(userbean);
    }

    static void accessSetCacheSizeText(UserCenterFragment2 fragment, String s) {
        fragment.superSetCacheSizeText(s);
    }

    static void accessUploadAvatar(UserCenterFragment2 fragment, Uri uri) {
        fragment.superUploadAvatar(uri);
    }

    /**
     * Must run while onCreate has onViewChangedNotifier_ installed, so this object is registered
     * with that notifier.
     */
    private void setup(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
        PluginManager = ConfigComponent.getInstance(getActivity());
    }

    @Override
    void onUploadResult(boolean flag, Uri uri) {
        com.draberen.bbs.ui.UriRunnable_ UriRunnable_ = new com.draberen.bbs.ui.UriRunnable_(this, flag, uri);
        org.androidannotations.api.UiThreadExecutor.runTask("", UriRunnable_, 0L);
    }

    @Override
    void updateUserInfo(UserBean userbean) {
        com.draberen.bbs.ui.UserRunnable_ UserRunnable_ = new com.draberen.bbs.ui.UserRunnable_(this, userbean);
        org.androidannotations.api.UiThreadExecutor.runTask("", UserRunnable_, 0L);
    }

    @Override
    void uploadAvatar(Uri uri) {
        com.draberen.bbs.ui.UriTask_ UriTask_ = new com.draberen.bbs.ui.UriTask_(this, "task_network", 0L, "", uri);
        org.androidannotations.api.BackgroundExecutor.execute(UriTask_);
    }

    public static class UserCenterFragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<com.draberen.bbs.ui.UserCenterFragment2.UserCenterFragmentBuilder, com.draberen.bbs.ui.UserCenterFragment>
    {

        @Override
        public com.draberen.bbs.ui.UserCenterFragment build() {
            com.draberen.bbs.ui.UserCenterFragment2 fragment = new com.draberen.bbs.ui.UserCenterFragment2();
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Private targets of the static access methods, each calling the superclass version directly.
     */
    private void superUpdateLoginState() {
        super.updateLoginState();
    }

    private void superOnCacheCleared() {
        super.onCacheCleared();
    }

    private void superLoadUserData() {
        super.loadUserData();
    }

    private void superGetCacheSize() {
        super.getCacheSize();
    }

    private void superClearCacheInBackground() {
        super.clearCacheInBackground();
    }

    private void superOnUploadResult(boolean flag, Uri uri) {
        super.onUploadResult(flag, uri);
    }

    private void superUpdateUserInfo(UserBean userbean) {
        super.updateUserInfo(userbean);
    }

    private void superSetCacheSizeText(String s) {
        super.setCacheSizeText(s);
    }

    private void superUploadAvatar(Uri uri) {
        super.uploadAvatar(uri);
    }
}
