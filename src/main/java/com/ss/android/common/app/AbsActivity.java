/*
 * Base activity that adds app-wide behavior to AppCompatActivity. Night mode and an immersed
 * status bar are set up before super.onCreate, and content views are wrapped with a fake status
 * bar spacer. A screen tracker is created on resume and dropped on pause. Lifecycle callbacks fan
 * out to the static hooks in ActivityHooks and to registered listeners. Static started and launch
 * counters detect the app going to the background. A local exit broadcast finishes each instance
 * that registered for it, and a recorder key survives state saves.
 */
package com.ss.android.common.app;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.analytics.monitor.core.bridge.ScreenBridge;
import app.analytics.monitor.core.startup.AppStartTimes;
import app.screen.model.NormalScreen;
import app.screen.model.ScreenRecord;
import app.res3.IdRes2;
import app.util.res.ResourceUtils;
import app.ui.anim.InputMethodLeakFixer;

import com.ss.android.common.app.permission.PermissionCallbacks;
import com.ss.android.common.app.permission.PermissionHelper;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.util.NightModeHelper;
import com.ss.android.common.util.ScreenUtils;
import com.ss.android.common.util.StatusBarHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbsActivity extends AppCompatActivity implements ActivityRecorder.Listener, RecorderKeyProvider, ScreenInfoProvider, ResourceUtils.ResourceListener, PermissionHelper.Host, PermissionCallbacks.Listener, ActivityLifecycleHost {
    /**
     * Cleared on the first onStart, so launchCount grows once per instance.
     */
    private boolean firstStart = true;
    private BroadcastReceiver exitReceiver;
    /**
     * resumed holds between onResume and onPause or onStop. destroyed flips once in onDestroy.
     * stopped follows onStart and onStop.
     */
    protected boolean resumed = false;
    protected boolean destroyed = false;
    public boolean stopped = false;
    /**
     * Stays null if the StatusBarHelper constructor threw in onCreate.
     */
    private StatusBarHelper immersedStatusBarHelper;
    /**
     * Identifies this activity to ActivityRecorder. It is restored from saved state, so a
     * recreated activity keeps the same key.
     */
    private String recorderKey;
    /**
     * Non-null only while tracking is active: created on resume or by setScreenVisiable(true), and
     * cleared on pause or setScreenVisiable(false).
     */
    protected NormalScreen screenTracker;
    private com.bytedance.common.utility.collection.ListenerContainer<ActivityLifecycleListener> lifecycleListeners = new com.bytedance.common.utility.collection.ListenerContainer<>();
    private List<Object> pendingObjects;
    /**
     * Set by disableActionBarFix; when true, onContentChanged leaves the view tree alone.
     */
    private boolean contentFixDisabled;

    /**
     * The null guard stops a second tracker from being built when setScreenVisiable(true) and
     * onResume both run. Tracking needs a non-empty screen name from a subclass and
     * getScreenSwitch returning true.
     */
    private void initScreenTracker() {
        if (this.screenTracker == null) {
            ScreenRecord.Builder infoBuilder = this.createScreenInfo();
            ScreenRecord screenRecord = infoBuilder != null ? infoBuilder.build() : null;
            if (screenRecord != null && this.getScreenSwitch()) {
                this.screenTracker = new NormalScreen(screenRecord);
                this.screenTracker.setEnterEvent(this.getEnterEventContext());
                // Each new tracker registers a fresh bridge listener bound to this activity.
                ScreenBridge.setIScreenBridge(new ScreenBridgeListener(this));
            }
        }

    }

    /**
     * Returns the view unchanged when there is no fake status bar. Otherwise it returns a vertical
     * LinearLayout with the bar at status bar height on top and the view filling the rest below
     * it.
     */
    protected View wrapWithStatusBarSpace(View view) {
        View fakeStatusBar = this.getImmersedStatusBarHelper().getFakeStatusBar();
        if (fakeStatusBar != null) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(fakeStatusBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
            layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            view = layout;
        }

        return view;
    }

    @Override
    public void addLifecycleListener(ActivityLifecycleListener listener) {
        this.lifecycleListeners.add(listener);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Swallow the menu key
        return event.getKeyCode() == KeyEvent.KEYCODE_MENU ? true : super.dispatchKeyEvent(event);
    }

    /**
     * The default builder carries only the screen name. A null or empty name returns null, which
     * turns tracking off for the activity.
     */
    protected ScreenRecord.Builder createScreenInfo() {
        String screenName = this.getScreenName();
        if (screenName != null && screenName.length() > 0) {
            ScreenRecord.Builder builder = new ScreenRecord.Builder();
            builder.setScreenName(screenName);
            return builder;
        } else {
            return null;
        }
    }

    public boolean isAlive() {
        return !this.destroyed;
    }

    public View getFakeStatusBar() {
        return this.immersedStatusBarHelper != null ? this.immersedStatusBarHelper.getFakeStatusBar() : null;
    }

    protected StatusBarHelper.Builder getImmersedStatusBarConfig() {
        return new StatusBarHelper.Builder();
    }

    public StatusBarHelper getImmersedStatusBarHelper() {
        return this.immersedStatusBarHelper;
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        // An intent is routed only once: an unprocessed one goes through IntentRouter.process and
        // is stored with setIntent, so later calls return the stored result.
        if (!com.bytedance.router.IntentRouter.isProcessed(intent)) {
            intent = com.bytedance.router.IntentRouter.process(intent);
            this.setIntent(intent);
        }

        return intent;
    }

    @Override
    public String getRecorderKey() {
        return this.recorderKey;
    }

    /**
     * Must be called before content is set to have any effect, because the fix runs in
     * onContentChanged.
     */
    protected void disableActionBarFix() {
        this.contentFixDisabled = true;
    }

    @Override
    public boolean isDestroyed() {
        // Below API 17 the platform method does not exist, so the flag set in onDestroy is used.
        // On newer APIs the flag also answers if the platform call throws.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return this.destroyed;
        } else {
            try {
                return super.isDestroyed();
            } catch (Throwable e) {
                return this.destroyed;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityHooks.ActivityResultHook activityResultHook = ActivityHooks.getActivityResultHook();
        // A hook that returns true consumes the result and super is skipped. Without a hook,
        // normal dispatch runs.
        if (activityResultHook == null || !activityResultHook.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Insets are set up again after every content change, so the status bar padding follows
        // the new tree.
        if (this.immersedStatusBarHelper != null) {
            this.immersedStatusBarHelper.setupInsets();
        }

        // Move the single content child into the action bar root's parent and make that the content view
        if (!this.contentFixDisabled) {
            View actionBarRoot = this.findViewById(IdRes2.action_bar_root);
            if (actionBarRoot != null) {
                ViewParent parent = actionBarRoot.getParent();
                // Only a FrameLayout parent can take the child; with any other parent the fix is
                // skipped.
                if (!FrameLayout.class.isInstance(parent)) {
                    return;
                }

                View content = this.findViewById(16908290);
                if (FrameLayout.class.isInstance(content)) {
                    FrameLayout contentLayout = (FrameLayout)content;
                    // With zero or several children nothing moves. With one child, the child is
                    // re-added to the action bar root's parent, the old container's id becomes -1,
                    // and the parent takes that id, so later lookups by the id find the parent.
                    if (contentLayout.getChildCount() == 1) {
                        View child = contentLayout.getChildAt(0);
                        contentLayout.removeAllViews();
                        FrameLayout parentLayout = (FrameLayout)parent;
                        parentLayout.addView(child);
                        content.setId(-1);
                        parentLayout.setId(16908290);
                    }
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate, so creation already uses the night mode resources.
        NightModeHelper.cacheResources(this);
        NightModeHelper.applyNightMode(this, NightModeHelper.isNightMode(this.getResources().getConfiguration()));

        // Status bar failures are only printed. The helper field stays set if the constructor
        // succeeded but install threw.
        try {
            this.immersedStatusBarHelper = new StatusBarHelper(this, this.getImmersedStatusBarConfig());
            this.immersedStatusBarHelper.install();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);
        // The start time is kept only if this activity is created within 3000 ms of the recorded
        // application end time; otherwise it is reset to 0. The end time is then zeroed, so only
        // the first activity makes this check. Example: end 10,000 ms and creation 14,000 ms gives
        // 4,000, which is more than 3,000, so the start time is reset.
        if (AppStartTimes.getApplicationEndTime() > 0L) {
            if (System.currentTimeMillis() - AppStartTimes.getApplicationEndTime() > 3000L) {
                AppStartTimes.setAppStartTime(0L);
            }

            AppStartTimes.setApplicationEndTime(0L);
        }

        // Tracker setup is wrapped so that tracking errors never stop creation.
        try {
            ScreenRecord.Builder infoBuilder = this.createScreenInfo();
            ScreenRecord screenRecord = infoBuilder != null ? infoBuilder.build() : null;
            if (screenRecord != null && this.getScreenSwitch()) {
                this.screenTracker = new NormalScreen(screenRecord);
                this.screenTracker.setEnterEvent(this.getEnterEventContext());
                ScreenBridge.setIScreenBridge(new ScreenBridgeListener(this));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // A saved key keeps the activity's identity across recreation; otherwise a new key is
        // created for this instance.
        if (savedInstanceState != null && savedInstanceState.containsKey("abs_Activity_Key")) {
            this.recorderKey = savedInstanceState.getString("abs_Activity_Key");
        } else {
            this.recorderKey = ActivityRecorder.createKey(this);
        }

        ResourceUtils.register(this);
        ActivityHooks.InitHook initHook = ActivityHooks.getInitHook();
        if (initHook != null && this.isInitHookEnabled()) {
            initHook.init(this);
        }

        this.exitReceiver = new ExitAppReceiver(this);
        // Registered through the local broadcast manager, so only in-process broadcasts of the
        // exit action reach it. It is unregistered first in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.exitReceiver, new IntentFilter("com.ss.android.common.app.action.exit_app"));
        ActivityRecorder.register(this);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.exitReceiver);
        super.onDestroy();
        InputMethodLeakFixer.fixLeak(this);
        ResourceUtils.unregister(this);
        // Set after super.onDestroy, so the pre-API 17 isDestroyed path still reports false while
        // super runs.
        this.destroyed = true;
        // Each non-null listener gets onDestroy once, then the container is emptied so it no
        // longer holds them.
        if (!this.lifecycleListeners.isEmpty()) {
            Iterator<ActivityLifecycleListener> iterator = this.lifecycleListeners.iterator();

            while(iterator.hasNext()) {
                ActivityLifecycleListener listener = iterator.next();
                if (listener != null) {
                    listener.onDestroy();
                }
            }

            this.lifecycleListeners.clear();
        }

        if (this.pendingObjects != null) {
            this.pendingObjects.clear();
        }

        ActivityRecorder.unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
        ActivityHooks.ActivityHook activityHook = ActivityHooks.getActivityHook();
        if (activityHook != null) {
            activityHook.onActivityPaused(this);
        }

        if (!this.lifecycleListeners.isEmpty()) {
            Iterator<ActivityLifecycleListener> iterator = this.lifecycleListeners.iterator();

            while(iterator.hasNext()) {
                ActivityLifecycleListener listener = iterator.next();
                if (listener != null) {
                    listener.onPause();
                }
            }
        }

        // The leave context is handed to the tracker before it is dropped, and the next onResume
        // builds a fresh one.
        if (this.screenTracker != null) {
            this.screenTracker.setEnterContext(this.getLeaveEventContext());
            this.screenTracker = null;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only requests made by the activity itself, not by its fragments (upper 16 bits empty)
        if ((requestCode >> 16 & 0xffff) == 0) {
            PermissionManager permissionManager = PermissionManager.getInstance();
            permissionManager.dispatchPermissionResult(this, permissions, grantResults);
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Uses the same key lookup as onCreate; a bundle without the key leaves the current key in
        // place.
        if (savedInstanceState != null && savedInstanceState.containsKey("abs_Activity_Key")) {
            this.recorderKey = savedInstanceState.getString("abs_Activity_Key");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tracker is rebuilt before resumed is set and before the hooks run.
        this.initScreenTracker();
        this.resumed = true;
        ActivityHooks.AppStartMonitorHook appStartMonitorHook = ActivityHooks.getAppStartMonitorHook();
        // The start hook fires only while a start time is recorded, which is not the case once
        // onCreate has reset it to 0.
        if (appStartMonitorHook != null && AppStartTimes.getAppStartTime() > 0L) {
            appStartMonitorHook.onAppStart();
        }

        ActivityHooks.ActivityHook activityHook = ActivityHooks.getActivityHook();
        if (activityHook != null) {
            activityHook.onActivityResumed(this);
        }

        if (!this.lifecycleListeners.isEmpty()) {
            Iterator<ActivityLifecycleListener> iterator = this.lifecycleListeners.iterator();

            while(iterator.hasNext()) {
                ActivityLifecycleListener listener = iterator.next();
                if (listener != null) {
                    listener.onResume();
                }
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // onCreate and onRestoreInstanceState read this key back after recreation. A boolean
            // marker is stored next to it.
            outState.putString("abs_Activity_Key", this.recorderKey);
            outState.putBoolean("WORKAROUND_FOR_BUG_19917_KEY", true);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        this.stopped = false;
        // startedCount counts started activities across all instances. Going up from 0 reports
        // foreground (false), and dropping back to 0 in onStop reports background (true). Example:
        // A starts (1), B starts (2), A stops (1), B stops (0, background).
        if (ActivityHooks.startedCount == 0) {
            ActivityHooks.AppBackgroundHook appBackgroundHook = ActivityHooks.getAppBackgroundHook();
            if (appBackgroundHook != null) {
                appBackgroundHook.onBackgroundChanged(false);
            }
        }

        ++ActivityHooks.startedCount;
        // launchCount rises once per instance and falls in onStop only when the activity is
        // finishing.
        if (this.firstStart) {
            this.firstStart = false;
            ++ActivityHooks.launchCount;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        this.stopped = true;
        --ActivityHooks.startedCount;
        if (this.isFinishing()) {
            --ActivityHooks.launchCount;
        }

        if (ActivityHooks.startedCount == 0) {
            ActivityHooks.AppBackgroundHook appBackgroundHook = ActivityHooks.getAppBackgroundHook();
            if (appBackgroundHook != null) {
                appBackgroundHook.onBackgroundChanged(true);
            }
        }

        this.resumed = false;
        if (!this.lifecycleListeners.isEmpty()) {
            Iterator<ActivityLifecycleListener> iterator = this.lifecycleListeners.iterator();

            while(iterator.hasNext()) {
                ActivityLifecycleListener listener = iterator.next();
                if (listener != null) {
                    listener.onStop();
                }
            }
        }

    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // Inflates with no parent and goes through setContentView(View), so the layout also gets
        // the status bar wrapper.
        this.setContentView(this.getLayoutInflater().inflate(layoutResId, null));
    }

    /**
     * Lets a subclass toggle tracking when visibility changes without a resume or pause. true
     * rebuilds a missing tracker, and false closes it the way onPause does.
     */
    protected void setScreenVisiable(boolean visible) {
        if (visible) {
            this.initScreenTracker();
        } else if (this.screenTracker != null) {
            this.screenTracker.setEnterContext(this.getLeaveEventContext());
            this.screenTracker = null;
        }

    }

    @Override
    public void setContentView(View view) {
        view = this.wrapWithStatusBarSpace(view);
        // Only views with no id get the wrapper id; the LinearLayout built by
        // wrapWithStatusBarSpace always starts without one.
        if (view != null && view.getId() == -1) {
            view.setId(IdRes2.content_view_wrapper);
        }

        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        view = this.wrapWithStatusBarSpace(view);
        if (view != null && view.getId() == -1) {
            view.setId(IdRes2.content_view_wrapper);
        }

        super.setContentView(view, params);
    }

    @Override
    public void removeLifecycleListener(ActivityLifecycleListener listener) {
        this.lifecycleListeners.remove(listener);
    }

    /**
     * enabled switches night mode and refreshes resources, as well as the light status bar.
     * Failures in the first two are ignored, and the status bar flag is still applied.
     */
    public void setStatusBarMode(boolean enabled) {
        try {
            NightModeHelper.applyNightMode(this, enabled);
            ResourceUtils.refreshResources(this);
        } catch (Exception e) {
            ;
        }

        if (this.immersedStatusBarHelper != null) {
            this.immersedStatusBarHelper.setLightStatusBarEnabled(enabled);
        }

    }

    /**
     * Subclass hooks: override them to skip the init hook, to supply enter or leave context maps,
     * to give a screen name (tracking needs one), or to turn tracking off.
     */
    protected boolean isInitHookEnabled() {
        return true;
    }

    public Map<String, String> getEnterEventContext() {
        return null;
    }

    public Map<String, String> getLeaveEventContext() {
        return null;
    }

    protected String getScreenName() {
        return null;
    }

    protected boolean getScreenSwitch() {
        return true;
    }
}
