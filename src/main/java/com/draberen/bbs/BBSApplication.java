/*
 * Sets up the process at launch. It stores the application context in a static field, starts the
 * account SDK with AccountEventListener and ConfigComponent as the login worker, clears temporary
 * files, starts the emoji, logging and tracking helpers, and registers ActivityLifecycleListener.
 * That listener attaches a DragListener to each activity's window, which gathers dropped text and
 * file URIs and hands them to DragUriTask on a single background thread. The listener reads the
 * static exclusion lists and colours defined here for every activity created later.
 */
package com.draberen.bbs;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.View;

import app.account.AccountSdk;
import app.account2.AccountCache;
import com.account.sdk.util.SdkInitializer;

import com.draberen.account.ui.activity.LoginCloudActivity;
import com.draberen.account.ui.activity.OAuthLoginActivity;
import com.draberen.account.ui.activity.RegisterCloudActivity;
import com.draberen.account.ui.activity.RegisterInitPwdActivity;
import com.draberen.account.ui.activity.country.ChooseCountryActivity;
import com.draberen.bbs.activity.BaseActivity;
import com.draberen.bbs.activity.PictureViewActivity_;
import com.draberen.bbs.activity.SplashActivity_;
import com.draberen.bbs.data.TempFileProvider;
import com.draberen.bbs.network.ConfigComponent;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.EmojiManager;
import com.draberen.bbs.utils.LogSwitchManager;
import com.draberen.bbs.utils.TrackerAgent;
import com.draberen.bbs.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.androidannotations.annotations.EApplication;

@EApplication
public class BBSApplication extends MultiDexApplication {
    /**
     * Static context read by getBbsContext and AccountEventListener; it is null until onCreate
     * runs.
     */
    static Context appContext;
    /**
     * A single worker thread, so drop tasks run one after another in the order they were
     * submitted.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Activities, matched by exact class, that get no drop listener; the list is filled once in
     * the static block.
     */
    static List<Class> dragExcludedActivities = new ArrayList<>();
    /**
     * Activities whose status bar colour is left untouched.
     */
    static List<Class> themeExcludedActivities = new ArrayList<>();
    public static final int COLOR_RED = Color.rgb(0xd2, 0x4b, 0x46);
    public static final int COLOR_DARK = Color.rgb(0x1b, 0x1b, 0x1b);
    public static final int COLOR_GREY = Color.rgb(0x8c, 0x8c, 0x8c);

    static {
        dragExcludedActivities.add(OAuthLoginActivity.class);
        dragExcludedActivities.add(com.draberen.bbs.activity.BBSActivationActivity_.class);
        dragExcludedActivities.add(ChooseCountryActivity.class);
        dragExcludedActivities.add(RegisterInitPwdActivity.class);
        dragExcludedActivities.add(RegisterCloudActivity.class);
        dragExcludedActivities.add(LoginCloudActivity.class);
        dragExcludedActivities.add(SplashActivity_.class);

        themeExcludedActivities.add(PictureViewActivity_.class);
    }

    /**
     * The login worker set here is the one BackgroundWorkService.handleRegister gets through
     * AccountSdk.getLoginWorker.
     */
    private void initAccountSdk() {
        AccountSdk.init(this, new AccountEventListener(this));
        AccountCache.getInstance().isLoggedIn();
        AccountSdk.setLoginWorker(ConfigComponent.getInstance(this));
    }

    public static Context getBbsContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so the static context is set before any SDK or helper setup and before
        // any activity callback reads it.
        appContext = getApplicationContext();
        SdkInitializer.init(this);
        initAccountSdk();
        TempFileProvider.clearCacheDir(this);
        EmojiManager.init(this);
        LogSwitchManager.init(this);
        initTracker(this);
        // Registered last; only activities created from this point on get the drop listener and
        // status bar colour.
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LogSwitchManager.getInstance().unregister();
    }

    /**
     * Per-activity drag handler that accepts image or text drags and, on drop, collects the
     * payload for DragUriTask.
     */
    static class DragListener implements View.OnDragListener {
        Activity activity;

        public DragListener(Activity activity) {
            // The activity is kept so that DragUriTask can later start pages from it and check its
            // class.
            this.activity = activity;
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setDragListenerForBigScreen(this);
            }
        }

        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            BbsLog.debug("onDrag(), event: " + dragEvent.getAction());
            switch (dragEvent.getAction()) {
                // Returning false here declines the drag, and Android then sends this view no
                // further events for it. The drag is accepted only when its description lists an
                // image or text MIME type.
                case DragEvent.ACTION_DRAG_STARTED:
                    BbsLog.debug("DragEvent getClipDescription: " + dragEvent.getClipDescription());
                    ClipDescription clipDescription = dragEvent.getClipDescription();
                    if(clipDescription == null){
                        return false;
                    }
                    return clipDescription.hasMimeType("image/*")
                            || clipDescription.hasMimeType("text/*");
                // Hover events are accepted with no visual feedback.
                case DragEvent.ACTION_DRAG_ENTERED:
                case DragEvent.ACTION_DRAG_LOCATION:
                case DragEvent.ACTION_DRAG_EXITED:
                    return true;
                case DragEvent.ACTION_DROP:
                    final ClipData clipData = dragEvent.getClipData();
                    if (clipData == null || clipData.getItemCount() == 0) {
                        BbsLog.error("DragEvent drag data empty or size 0 " + clipData + " " + dragEvent);
                        return false;
                    }

                    // The texts of all items are joined with no separator, and only file-scheme
                    // URIs are kept. For example, one item holding the text "hi" and another
                    // holding a content URI give text "hi" and an empty URI list.
                    final StringBuilder text = new StringBuilder();
                    final ArrayList<Uri> uris = new ArrayList<>();
                    int size = clipData.getItemCount();
                    for (int i = 0; i < size; i++) {
                        Uri uri = clipData.getItemAt(i).getUri();
                        CharSequence charSequence = clipData.getItemAt(i).getText();
                        if (!TextUtils.isEmpty(charSequence)) {
                            text.append(charSequence);
                        }
                        if (uri != null) {
                            BbsLog.debug("DragEvent data get item tag: " + uri.toString());
                            if (!"file".equalsIgnoreCase(uri.getScheme())) {
                                BbsLog.error("DragEvent drag data uri not support " + uri);
                                continue;
                            }
                            uris.add(uri);
                        }else{
                            BbsLog.debug("DragEvent data get item tag: uri == null.");
                        }
                    }
                    // The slow checks run on the executor, so the drop returns true at once
                    // without waiting for them.
                    executor.submit(new DragUriTask(this, uris, text));
                    return true;
                case DragEvent.ACTION_DRAG_ENDED:
                    return true;
                default:
                    return true;
            }
        }
    }

    /**
     * Starts tracking, reports the launch and flushes events only when the user plan flag is on;
     * otherwise it only logs.
     */
    public static void initTracker(Application application) {
        if (UserUtils.getUserPlan()) {
            TrackerAgent trackerAgent = TrackerAgent.getInstance();
            trackerAgent.init(application);
            trackerAgent.reportFirstLaunch(application);
            trackerAgent.reportLaunch();
            trackerAgent.flushEvents();
        } else {
            BbsLog.debug("app user manual Tracker is closed.");
        }
    }
}
