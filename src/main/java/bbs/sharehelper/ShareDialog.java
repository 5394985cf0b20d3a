/*
 * Shows a bottom sheet dialog listing the apps that can receive a share, and hands the chosen
 * component back through ShareCallback. The constructors build the views and window layout at
 * once. The app list is queried and the pager adapter built only in show(), which asks for
 * ACTION_SEND handlers of the share type, runs them through ResolveInfoFilter and wraps them in a
 * SharePagerAdapter. On each show the title bar's cancel button is placed by the one-hand-mode
 * setting and the indicator is reset.
 */
package bbs.sharehelper;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.List;

import app.res2.Dimen;
import app.res2.Id;
import app.res2.Layout2;
import app.res2.StringRes;
import app.res2.StyleRes;
import app.view.TextSizer;
import bbs.sharehelper.util.ResolveInfoFilter;
import smartisan.widget.MenuDialogTitleBar;

public class ShareDialog extends Dialog {

    private Context context;
    private ShareType shareType; // shareData - must Fields depends on ShareType
    private Object shareData;

    SharePagerAdapter adapter;
    private ViewPager viewPager;
    IndicatorView indicator;
    private MenuDialogTitleBar titleBar;
    private List<ResolveInfo> resolveInfos;

    private ShareCallback callback;


    /**
     * Without shareData only TEXT_APP gets an adapter; other types log an error in show() and
     * leave the pager without a new adapter.
     */
    public ShareDialog(Context context, ShareType shareType) {
        super(context, StyleRes.MenuDialogTheme);

        this.context = context;
        this.shareType = shareType;
        initViews();
    }

    public ShareDialog(Context context, ShareType shareType, Object shareData) {
        super(context, StyleRes.MenuDialogTheme);

        this.context = context;
        this.shareType = shareType;
        this.shareData = shareData;
        initViews();
    }

    /**
     * Builds an ACTION_SEND intent of the given MIME type and returns the package manager's list
     * for the calling user, extended in place with the other-user results.
     */
    private List<ResolveInfo> queryActivities(String mimeType) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(mimeType);
        final List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(share, 0);

        // Also offer the activities resolved for user 10, except WeChat
        List<ResolveInfo> queryIntentActivities = ResolveInfoFilter.queryIntentActivitiesAsUser(context, 0, share);
        // The reflective query returns null when the hidden method cannot be called, so that case
        // adds nothing.
        if (null != queryIntentActivities && queryIntentActivities.size() > 0) {
            for (ResolveInfo info : queryIntentActivities) {
                if (!"com.tencent.mm".equals(info.activityInfo.packageName)) {
                    activities.add(info);
                }
            }
        }

        return activities;
    }


    private List<ResolveInfo> loadResolveInfos() {
        List<ResolveInfo> resolveInfos;
        if (shareType == ShareType.IMAGE) {
            resolveInfos = queryActivities("image/*");
        } else {
            resolveInfos = queryActivities("*/*");
        }

        // Filtering is skipped for a null or empty list, which is passed on unchanged.
        if (resolveInfos != null && resolveInfos.size() > 0) {
            resolveInfos = ResolveInfoFilter.filterResolveInfos(resolveInfos, getContext());
        }
        return resolveInfos;
    }

    private void populateViewPager() {
        setupTitleBar();

        List<ResolveInfo> resolveInfos = this.resolveInfos;
        // Falls back to a fresh query whenever the field is null.
        if (null == resolveInfos) {
            resolveInfos = loadResolveInfos();
        }

        if (ShareType.TEXT_APP == shareType) {
            adapter = new SharePagerAdapter(context, this, shareType, resolveInfos);
        } else {
            // Non-TEXT_APP types need shareData; when it is null this returns before setAdapter,
            // and show() still displays the dialog.
            if (shareData == null) {
                Log.e("new shareDialog error", "ShareDialog.java");
                return;
            }
            adapter = new SharePagerAdapter(context, this, shareType, resolveInfos, shareData);
        }

        viewPager.setAdapter(adapter);
        // Resets the indicator to the page count with page 0 selected, matching the pager's first
        // page.
        indicator.update(adapter.getCount(), 0);
    }

    public ShareCallback getCallback() {
        return callback;
    }

    public void setShareCallback(ShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        // Runs before super.show(), so the title bar and adapter are set up again on every show.
        populateViewPager();

        super.show();
    }


    private void setupTitleBar() {
        TextView cancelButton = null;
        boolean isRightMode = true;
        // Settings.Global needs API 17, so on older devices the cancel button stays on the right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Only an explicit value of 0 moves cancel to the left; a missing setting defaults to
            // 1, right-hand mode.
            if (Settings.Global.getInt(context.getContentResolver(), "one_hand_mode", 1) == 0) {
                isRightMode = false;
            }
        }
        if (!isRightMode) {
            cancelButton = titleBar.getLeftButton();
            titleBar.setLeftButtonVisibility(View.VISIBLE);
            titleBar.setRightButtonVisibility(View.INVISIBLE);
            titleBar.setOnLeftButtonClickListener(clickListener);
        } else {
            cancelButton = titleBar.getRightButton();
            titleBar.setLeftButtonVisibility(View.INVISIBLE);
            titleBar.setRightButtonVisibility(View.VISIBLE);
            titleBar.setOnRightButtonClickListener(clickListener);
        }

        // Caps the cancel button's text size from a dimension resource, as initViews does for the
        // title.
        int px = TextSizer.dpToPx(context, context.getResources().getDimension(Dimen.cancel_btn_max_text_size));
        TextSizer.setTextSizeValue(cancelButton, px);
    }

    void notifyCallback(ComponentName componentName) {
        // Does nothing when no callback was set.
        if (callback != null) {
            callback.onComponentSelected(componentName);
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener is set before
     * setupTitleBar can attach it.
     */
    private View.OnClickListener clickListener = new DismissClickListener(this);


    private void initViews() {
        // Called from both constructors, so the views exist before show() fills the pager.
        setContentView(Layout2.resolver_layout);

        titleBar = (MenuDialogTitleBar) findViewById(Id.titlePanel);

        // The title reads share_image for IMAGE and share for both text types.
        if (shareType == ShareType.IMAGE) {
            titleBar.setTitle(StringRes.share_image);
        } else {
            titleBar.setTitle(StringRes.share);
        }
        int px = TextSizer.dpToPx(context, context.getResources().getDimension(Dimen.title_max_text_size));
        TextSizer.setTextSizeValue(titleBar.getTitleView(), px);

        viewPager = (ViewPager) findViewById(Id.share_viewPager);
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        indicator = (IndicatorView) findViewById(Id.indicator);

        // Pins the dialog to the bottom at full width and content height.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // FLAG_WATCH_OUTSIDE_TOUCH delivers ACTION_OUTSIDE events for touches beyond the window;
        // FLAG_ALT_FOCUSABLE_IM flips how the window interacts with the input method.
        window.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }


    public static enum ShareType {

        TEXT_APP,//分享纯文本

        TEXT_ARTICLE,//分享文章

        IMAGE,//分享图片
    }


    public static interface ShareCallback {
        /**
         * Receives the component the user picked, via notifyCallback.
         */
        void onComponentSelected(ComponentName componentName);
    }


}
