/*
 * Extends UserCenterFragment with the plumbing around it: reading the "mUserBean" argument,
 * binding views and click listeners, and moving calls onto the right thread. UI-side overrides
 * wrap their arguments in a runnable queued with UiThreadExecutor, while cache, user-data and
 * avatar work is wrapped in a task run by BackgroundExecutor. The static access methods and
 * private super helpers let other package classes run the superclass versions without re-entering
 * these overrides. View binding follows the lifecycle: onCreate installs a notifier and registers
 * the fragment, onCreateView supplies the root, onViewCreated fires onViewChanged to bind fields,
 * and onDestroyView clears them.
 */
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
 * Implements HasViews so onViewChanged can look views up through internalFindViewById, and
 * OnViewChangedListener so the notifier can call it.
 */
public final class UserCenterFragment2 extends com.draberen.bbs.ui.UserCenterFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root returned by onCreateView. internalFindViewById searches only inside it, so lookups
     * return null before onCreateView and after onDestroyView.
     */
    private View contentView_;
    /**
     * This fragment's own notifier. onCreate makes it current while setup registers the fragment,
     * and onViewCreated fires it to trigger onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * True until onCreateView returns a root, and true again after onDestroyView. It is volatile,
     * so a read from another thread sees the latest write.
     */
    volatile boolean viewDestroyed_ = true;

    /**
     * Returns a builder whose build creates a UserCenterFragment2 with the builder's argument
     * bundle attached.
     */
    public static UserCenterFragmentBuilder builder() {
        return new UserCenterFragmentBuilder();
    }

    /**
     * Reads the serializable "mUserBean" entry into userBean; with no arguments or no such key,
     * userBean is left as it was. Runs from setup, before the superclass onCreate.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("mUserBean")) {
            userBean = (UserBean)args.getSerializable("mUserBean");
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
     * Does not run the superclass logic here. It queues a ViewRunnable for the UI thread through
     * UiThreadExecutor with an empty id and no delay, so the call returns at once on any thread.
     */
    @Override
    void onCacheCleared() {
        com.draberen.bbs.ui.ViewRunnable ViewRunnable_ = new com.draberen.bbs.ui.ViewRunnable(this);
        org.androidannotations.api.UiThreadExecutor.runTask("", ViewRunnable_, 0L);
    }

    /**
     * Same pattern as onCacheCleared: the work is wrapped in a ReportLoadRunnable and queued for
     * the UI thread, so callers off the UI thread may invoke it.
     */
    @Override
    public void updateLoginState() {
        com.draberen.bbs.ui.ReportLoadRunnable ReportLoadRunnable_ = new com.draberen.bbs.ui.ReportLoadRunnable(this);
        org.androidannotations.api.UiThreadExecutor.runTask("", ReportLoadRunnable_, 0L);
    }

    /**
     * Runs off the UI thread as a ReportRetryTask. Its empty id means
     * BackgroundExecutor.cancelAll("task_network", ...) does not cancel it, and its empty serial
     * puts it in no serial queue.
     */
    @Override
    void getCacheSize() {
        com.draberen.bbs.ui.ReportRetryTask ReportRetryTask_ = new com.draberen.bbs.ui.ReportRetryTask(this, "", 0L, "");
        org.androidannotations.api.BackgroundExecutor.execute(ReportRetryTask_);
    }

    /**
     * Returns null when no root exists yet or any more. Otherwise the found view is returned as
     * the caller's type without a check, so a wrong type fails where the caller uses it.
     */
    @Override
    public <T extends View> T internalFindViewById(int i) {
        if (contentView_ == null) {
            return null;
        } else {
            return contentView_.findViewById(i);
        }
    }

    /**
     * Queued as a ReportSubmitTask on BackgroundExecutor with empty id and serial, so like
     * getCacheSize it sits outside the "task_network" group.
     */
    @Override
    void clearCacheInBackground() {
        com.draberen.bbs.ui.ReportSubmitTask ReportSubmitTask_ = new com.draberen.bbs.ui.ReportSubmitTask(this, "", 0L, "");
        org.androidannotations.api.BackgroundExecutor.execute(ReportSubmitTask_);
    }

    /**
     * Queued as a LoadTask tagged "task_network". Any BackgroundExecutor.cancelAll("task_network",
     * true), such as those in the refresh and load-more listeners of this package, interrupts it.
     */
    @Override
    public void loadUserData() {
        com.draberen.bbs.ui.LoadTask LoadTask_ = new com.draberen.bbs.ui.LoadTask(this, "task_network", 0L, "");
        org.androidannotations.api.BackgroundExecutor.execute(LoadTask_);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The superclass sees every result first. The switch then routes 1 to onPickImageResult, 2
        // to onCameraResult and 3 to onCropResult, each with the raw result code and intent; other
        // codes reach only the superclass.
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
        default:
            break;

        case 1:
            onPickImageResult(resultCode, intent);
            break;

        case 2:
            onCameraResult(resultCode, intent);
            break;

        case 3:
            onCropResult(resultCode, intent);
            break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Makes this fragment's notifier current so setup's registerOnViewChangedListener attaches
        // to it. setup runs before super.onCreate so userBean and userRepository are ready for the
        // superclass. The previous notifier is then restored so later registrations elsewhere are
        // unaffected.
        OnViewChangedNotifier onviewchangednotifier1 = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        setup(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier1);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // Keeps a root from the superclass if it supplies one. Otherwise it inflates
        // usercenter_fragment without attaching, since the framework adds the returned view to the
        // container itself.
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (contentView_ == null) {
            contentView_ = layoutinflater.inflate(R.layout.usercenter_fragment, viewgroup, false);
        }
        // Cleared only once a root exists; onDestroyView sets it back.
        viewDestroyed_ = false;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // super.onDestroyView runs first so the superclass can still use the bound views. Then the
        // root and every bound view field are dropped, so nothing holds the destroyed hierarchy
        // until onViewChanged binds a new one.
        super.onDestroyView();
        contentView_ = null;
        titleBar4 = null;
        loginButton = null;
        logoutButton = null;
        accountHeader = null;
        nameText = null;
        iconImage = null;
        photoContainer = null;
        friendsNumText = null;
        themesNumText = null;
        repliesNumText = null;
        creditsNumText = null;
        remindItem = null;
        favouriteItem = null;
        reportItem = null;
        groupItem = null;
        registeredDateItem = null;
        signItem = null;
        refreshLayout = null;
        settingContainer = null;
        moreProductView = null;
        followUsView = null;
        checkUpdateItem = null;
        shareItem = null;
        clearCacheItem = null;
        userExperienceItem = null;
        viewDestroyed_ = true;
    }

    /**
     * Binds the view fields by id from the root, then sets a click listener on each view that was
     * found. A missing id yields null, and that view simply gets no listener. An id whose view has
     * another type throws ClassCastException at the cast.
     */
    @Override
    public void onViewChanged(HasViews hasviews) {
        titleBar4 = (TitleBar)hasviews.internalFindViewById(R.id.title_bar);
        loginButton = (ShadowButton)hasviews.internalFindViewById(R.id.usercenter_login_btn);
        logoutButton = (ShadowButton)hasviews.internalFindViewById(R.id.usercenter_logout_btn);
        accountHeader = (LinearLayout)hasviews.internalFindViewById(R.id.usercenter_account_header);
        nameText = (TextView)hasviews.internalFindViewById(R.id.usercenter_name_tv);
        iconImage = (ImageView)hasviews.internalFindViewById(R.id.usercenter_icon_iv);
        photoContainer = (FrameLayout)hasviews.internalFindViewById(R.id.uercenter_usericon_photo);
        friendsNumText = (TextView)hasviews.internalFindViewById(R.id.usercenter_friendsnum_tv);
        themesNumText = (TextView)hasviews.internalFindViewById(R.id.usercenter_themesnum_tv);
        repliesNumText = (TextView)hasviews.internalFindViewById(R.id.usercenter_replysnum_tv);
        creditsNumText = (TextView)hasviews.internalFindViewById(R.id.usercenter_creditsnum_tv);
        remindItem = (ListContentItemText)hasviews.internalFindViewById(R.id.usercenter_remind_list_rl);
        favouriteItem = (ListContentItemText)hasviews.internalFindViewById(R.id.usercenter_favourite_list_rl);
        reportItem = (ListContentItemText)hasviews.internalFindViewById(R.id.usercenter_report_list_rl);
        groupItem = (ListContentItemText)hasviews.internalFindViewById(R.id.usercenter_group_rl);
        registeredDateItem = (ListContentItemText)hasviews.internalFindViewById(R.id.usercenter_registedate_rl);
        signItem = (ListContentItemText)hasviews.internalFindViewById(R.id.usercenter_sign_list_ll);
        refreshLayout = (SmartRefreshLayout)hasviews.internalFindViewById(R.id.pull_refresh_scrollview);
        // These three are kept as plain View, so any view type is accepted for them.
        settingContainer = hasviews.internalFindViewById(R.id.setting_container);
        moreProductView = hasviews.internalFindViewById(R.id.setting_more_product);
        followUsView = hasviews.internalFindViewById(R.id.setting_follow_us);
        checkUpdateItem = (ListContentItemText)hasviews.internalFindViewById(R.id.setting_check_update);
        shareItem = (ListContentItemText)hasviews.internalFindViewById(R.id.setting_share);
        clearCacheItem = (ListContentItemText)hasviews.internalFindViewById(R.id.setting_clear_cache);
        userExperienceItem = (ListContentItemText)hasviews.internalFindViewById(R.id.setting_ueimprove_plan);
        // Views that only need a click listener are looked up into locals rather than fields, so
        // onDestroyView has nothing to clear for them.
        View licenseView = hasviews.internalFindViewById(R.id.setting_app_license);
        View privacyPolicyView = hasviews.internalFindViewById(R.id.setting_privacy_policy);
        View signDescriptionView = hasviews.internalFindViewById(R.id.usercenter_sign_list_description);
        View replysView = hasviews.internalFindViewById(R.id.usercenter_replys_ll);
        View themesView = hasviews.internalFindViewById(R.id.usercenter_themes_ll);
        View friendsView = hasviews.internalFindViewById(R.id.usercenter_friends_ll);
        View creditsView = hasviews.internalFindViewById(R.id.usercenter_credits_ll);
        View followWeixinView = hasviews.internalFindViewById(R.id.setting_follow_weixin);
        View followWeiboView = hasviews.internalFindViewById(R.id.setting_follow_weibo);
        View followWebsiteView = hasviews.internalFindViewById(R.id.setting_follow_website);
        View followTiebaView = hasviews.internalFindViewById(R.id.setting_follow_tieba);
        View feedbackView = hasviews.internalFindViewById(R.id.setting_feedback);
        // Each null check lets a layout omit that view, and each listener is built with this
        // fragment.
        if (favouriteItem != null) {
            com.draberen.bbs.ui.FavouriteClickListener FavouriteListClickListener_ = new com.draberen.bbs.ui.FavouriteClickListener(this);
            favouriteItem.setOnClickListener(FavouriteListClickListener_);
        }
        if (reportItem != null) {
            com.draberen.bbs.ui.ActionClickListener ActionClickListener_ = new com.draberen.bbs.ui.ActionClickListener(this);
            reportItem.setOnClickListener(ActionClickListener_);
        }
        if (remindItem != null) {
            com.draberen.bbs.ui.ReportUpdateClickListener ReportUpdateClickListener_ = new com.draberen.bbs.ui.ReportUpdateClickListener(this);
            remindItem.setOnClickListener(ReportUpdateClickListener_);
        }
        if (licenseView != null) {
            com.draberen.bbs.ui.ReportPostClickListener ReportPostClickListener_ = new com.draberen.bbs.ui.ReportPostClickListener(this);
            licenseView.setOnClickListener(ReportPostClickListener_);
        }
        if (privacyPolicyView != null) {
            com.draberen.bbs.ui.ReportSendClickListener ReportSendClickListener_ = new com.draberen.bbs.ui.ReportSendClickListener(this);
            privacyPolicyView.setOnClickListener(ReportSendClickListener_);
        }
        // The login and logout buttons are wired to ReportClearClickListener and
        // ReportCancelClickListener respectively; these classes decide what the buttons do.
        if (loginButton != null) {
            com.draberen.bbs.ui.ReportClearClickListener ReportClearClickListener_ = new com.draberen.bbs.ui.ReportClearClickListener(this);
            loginButton.setOnClickListener(ReportClearClickListener_);
        }
        if (logoutButton != null) {
            com.draberen.bbs.ui.ReportCancelClickListener ReportCancelClickListener_ = new com.draberen.bbs.ui.ReportCancelClickListener(this);
            logoutButton.setOnClickListener(ReportCancelClickListener_);
        }
        if (signDescriptionView != null) {
            com.draberen.bbs.ui.ReportSubmitClickListener ReportSubmitClickListener_ = new com.draberen.bbs.ui.ReportSubmitClickListener(this);
            signDescriptionView.setOnClickListener(ReportSubmitClickListener_);
        }
        if (replysView != null) {
            com.draberen.bbs.ui.ForwardingClickListener ForwardingClickListener_ = new com.draberen.bbs.ui.ForwardingClickListener(this);
            replysView.setOnClickListener(ForwardingClickListener_);
        }
        if (themesView != null) {
            com.draberen.bbs.ui.ViewClickDelegate ViewClickDelegate_ = new com.draberen.bbs.ui.ViewClickDelegate(this);
            themesView.setOnClickListener(ViewClickDelegate_);
        }
        if (friendsView != null) {
            com.draberen.bbs.ui.UserListClickListener friendsClickListener = new com.draberen.bbs.ui.UserListClickListener(this);
            friendsView.setOnClickListener(friendsClickListener);
        }
        if (creditsView != null) {
            com.draberen.bbs.ui.SecondaryUserListClickListener CreditsClickListener_ = new com.draberen.bbs.ui.SecondaryUserListClickListener(this);
            creditsView.setOnClickListener(CreditsClickListener_);
        }
        if (photoContainer != null) {
            com.draberen.bbs.ui.AvatarEditClickListener UserIconClickListener_ = new com.draberen.bbs.ui.AvatarEditClickListener(this);
            photoContainer.setOnClickListener(UserIconClickListener_);
        }
        if (userExperienceItem != null) {
            com.draberen.bbs.ui.ExperienceClickListener UeImprovePlanClickListener_ = new com.draberen.bbs.ui.ExperienceClickListener(this);
            userExperienceItem.setOnClickListener(UeImprovePlanClickListener_);
        }
        if (shareItem != null) {
            com.draberen.bbs.ui.ShareClickListener ShareClickListener_ = new com.draberen.bbs.ui.ShareClickListener(this);
            shareItem.setOnClickListener(ShareClickListener_);
        }
        if (followWeixinView != null) {
            com.draberen.bbs.ui.FollowClickListener FollowWeixinClickListener_ = new com.draberen.bbs.ui.FollowClickListener(this);
            followWeixinView.setOnClickListener(FollowWeixinClickListener_);
        }
        if (followWeiboView != null) {
            com.draberen.bbs.ui.SecondaryFollowClickListener FollowWeiboClickListener_ = new com.draberen.bbs.ui.SecondaryFollowClickListener(this);
            followWeiboView.setOnClickListener(FollowWeiboClickListener_);
        }
        if (followWebsiteView != null) {
            com.draberen.bbs.ui.FollowWebsiteClickListener FollowWebsiteClickListener_ = new com.draberen.bbs.ui.FollowWebsiteClickListener(this);
            followWebsiteView.setOnClickListener(FollowWebsiteClickListener_);
        }
        if (followTiebaView != null) {
            com.draberen.bbs.ui.SecondaryFollowWebsiteClickListener FollowTiebaClickListener_ = new com.draberen.bbs.ui.SecondaryFollowWebsiteClickListener(this);
            followTiebaView.setOnClickListener(FollowTiebaClickListener_);
        }
        if (checkUpdateItem != null) {
            com.draberen.bbs.ui.RefreshStateClickListener CheckUpdateClickListener_ = new com.draberen.bbs.ui.RefreshStateClickListener(this);
            checkUpdateItem.setOnClickListener(CheckUpdateClickListener_);
        }
        if (feedbackView != null) {
            com.draberen.bbs.ui.ToolbarClickListener ToolbarClickListener_ = new com.draberen.bbs.ui.ToolbarClickListener(this);
            feedbackView.setOnClickListener(ToolbarClickListener_);
        }
        if (clearCacheItem != null) {
            com.draberen.bbs.ui.FooterClickListener FooterClickListener_ = new com.draberen.bbs.ui.FooterClickListener(this);
            clearCacheItem.setOnClickListener(FooterClickListener_);
        }
        // Runs after all lookups and listener wiring, so initViews can rely on every bound field.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // super.onViewCreated runs first. Then notifyViewChanged calls onViewChanged on the
        // listeners registered with this notifier, including this fragment, binding views from the
        // root that onCreateView just returned.
        super.onViewCreated(view, bundle);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    void setCacheSizeText(String size) {
        // Wraps the size in a StringRunnable queued for the UI thread. It may therefore be called
        // from a background thread, for example a BackgroundExecutor task, without touching views
        // there.
        com.draberen.bbs.ui.StringRunnable StringRunnable_ = new com.draberen.bbs.ui.StringRunnable(this, size);
        org.androidannotations.api.UiThreadExecutor.runTask("", StringRunnable_, 0L);
    }

    /**
     * Each access method calls a private super helper, which runs the UserCenterFragment version
     * directly. Calling the overridden method instead would go through the override again and only
     * queue another runnable or task.
     */
    static void accessOnUploadResult(UserCenterFragment2 fragment, boolean isSuccess, Uri uri) {
        fragment.superOnUploadResult(isSuccess, uri);
    }

    static void accessUpdateUserInfo(UserCenterFragment2 fragment, UserBean updateBean) {
        fragment.superUpdateUserInfo(updateBean);
    }

    static void accessSetCacheSizeText(UserCenterFragment2 fragment, String size) {
        fragment.superSetCacheSizeText(size);
    }

    static void accessUploadAvatar(UserCenterFragment2 fragment, Uri uri) {
        fragment.superUploadAvatar(uri);
    }

    /**
     * Called only from onCreate, while this fragment's notifier is current. It registers the
     * fragment, reads the arguments and gets the repository from ConfigComponent using the
     * activity, which is attached by onCreate.
     */
    private void setup(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
        userRepository = ConfigComponent.getInstance(getActivity());
    }

    @Override
    void onUploadResult(boolean isSuccess, Uri uri) {
        // The result flag and uri travel together in a UriRunnable queued for the UI thread.
        com.draberen.bbs.ui.UriRunnable UriRunnable_ = new com.draberen.bbs.ui.UriRunnable(this, isSuccess, uri);
        org.androidannotations.api.UiThreadExecutor.runTask("", UriRunnable_, 0L);
    }

    @Override
    void updateUserInfo(UserBean updateBean) {
        // The update bean is handed to a UserRunnable queued for the UI thread instead of being
        // processed on the calling thread.
        com.draberen.bbs.ui.UserRunnable UserRunnable_ = new com.draberen.bbs.ui.UserRunnable(this, updateBean);
        org.androidannotations.api.UiThreadExecutor.runTask("", UserRunnable_, 0L);
    }

    @Override
    void uploadAvatar(Uri uri) {
        // Runs as a UriTask tagged "task_network" with no serial, so like loadUserData it is
        // interrupted by any cancelAll on that tag.
        com.draberen.bbs.ui.UriTask UriTask_ = new com.draberen.bbs.ui.UriTask(this, "task_network", 0L, "", uri);
        org.androidannotations.api.BackgroundExecutor.execute(UriTask_);
    }

    /**
     * Builder type returned by builder(); FragmentBuilder supplies the argument bundle it fills.
     */
    public static class UserCenterFragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<com.draberen.bbs.ui.UserCenterFragment2.UserCenterFragmentBuilder, com.draberen.bbs.ui.UserCenterFragment>
    {

        @Override
        public com.draberen.bbs.ui.UserCenterFragment build() {
            // build always creates a UserCenterFragment2, though typed as UserCenterFragment, and
            // attaches args so readArguments can find "mUserBean" during onCreate.
            com.draberen.bbs.ui.UserCenterFragment2 fragment = new com.draberen.bbs.ui.UserCenterFragment2();
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * The private super helpers call the superclass methods directly. Code outside this class
     * reaches them only through the static access methods.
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

    private void superOnUploadResult(boolean isSuccess, Uri uri) {
        super.onUploadResult(isSuccess, uri);
    }

    private void superUpdateUserInfo(UserBean updateBean) {
        super.updateUserInfo(updateBean);
    }

    private void superSetCacheSizeText(String size) {
        super.setCacheSizeText(size);
    }

    private void superUploadAvatar(Uri uri) {
        super.uploadAvatar(uri);
    }
}
