/*
 * Subclass of SettingsActivity that binds its views, wires its clicks and gives its background and
 * UI-thread methods their threads. onCreate installs this activity's notifier, registers it as a
 * listener, runs the parent's onCreate and then sets the layout. Setting the layout fires
 * onViewChanged, which looks up the views, attaches the click listeners and calls initViews last.
 * clearCacheInBackground is sent to a background executor and onClearCacheFinished is posted to
 * the main looper, so the parent's cache-clearing chain runs off the UI thread and then back on
 * it.
 */
package com.draberen.bbs.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberen.bbs.R;

import org.androidannotations.api.BackgroundExecutor;
import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsActivity_ extends SettingsActivity implements HasViews, OnViewChangedListener {

    /**
     * This activity's own notifier; registration in init_ lands on it because it is the current
     * notifier while init_ runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler used to post onClearCacheFinished, which is called from the background
     * task.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap wraps init_ and super.onCreate, and the previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers the overrides below and, through them, onViewChanged.
        setContentView(R.layout.settings_activity);
    }

    private void init_(Bundle savedInstanceState) {
        // The only setup step before super.onCreate; this activity has no injected service or
        // intent extras to read.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after the parent has set the view, so the lookups
        // in onViewChanged can find it.
        onViewChangedNotifier_.notifyViewChanged(this);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before Eclair the platform did not route the back key to onBackPressed, so the first
        // non-repeated press is sent there; the parent still gets the event.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null when its id is missing from the layout; listeners are attached only
        // to views that were found.
        cacheSizeText = (TextView) hasViews.internalFindViewById(R.id.settings_cache_size);
        versionText = (TextView) hasViews.internalFindViewById(R.id.settings_current_version);
        // The back button is bound but given no click listener; initViews hides it, and the right
        // button closes the screen instead.
        backButton = (TextView) hasViews.internalFindViewById(R.id.titlebar_back_btn);
        moreProductView = (View) hasViews.internalFindViewById(R.id.setting_more_product);
        titleView = (TextView) hasViews.internalFindViewById(R.id.titlebar_title_tv);
        rightButton = (TextView) hasViews.internalFindViewById(R.id.titlebar_right_btn);
        followUsView = (View) hasViews.internalFindViewById(R.id.setting_follow_us);
        shareLayout = (LinearLayout) hasViews.internalFindViewById(R.id.setting_share);
        clearCacheLayout = (LinearLayout) hasViews.internalFindViewById(R.id.setting_clear_cache);
        ueImproveLayout = (LinearLayout) hasViews.internalFindViewById(R.id.setting_ueimprove_plan);
        if (ueImproveLayout != null) {
            ueImproveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUserExperienceClick();
                }
            });
        }
        if (shareLayout != null) {
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onShareClick();
                }
            });
        }
        // Both follow entries pass the clicked view, so onFollowClick can pick weixin or weibo
        // content by its id.
        View view_follow_weixin = hasViews.internalFindViewById(R.id.setting_follow_weixin);
        if (view_follow_weixin != null) {
            view_follow_weixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFollowClick(view);
                }
            });
        }
        View view_follow_weibo = hasViews.internalFindViewById(R.id.setting_follow_weibo);
        if (view_follow_weibo != null) {
            view_follow_weibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFollowClick(view);
                }
            });
        }
        // The website and tieba entries share onWebsiteClick, which picks the address by the view
        // id.
        View view_follow_website = hasViews.internalFindViewById(R.id.setting_follow_website);
        if (view_follow_website != null) {
            view_follow_website.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onWebsiteClick(view);
                }
            });
        }
        View view_follow_tieba = hasViews.internalFindViewById(R.id.setting_follow_tieba);
        if (view_follow_tieba != null) {
            view_follow_tieba.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onWebsiteClick(view);
                }
            });
        }
        View view_feedback = hasViews.internalFindViewById(R.id.setting_feedback);
        if (view_feedback != null) {
            view_feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFeedbackClick();
                }
            });
        }
        View view_check_update = hasViews.internalFindViewById(R.id.setting_check_update);
        if (view_check_update != null) {
            view_check_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCheckUpdateClick();
                }
            });
        }
        // The right title-bar button closes the screen through onBackClick.
        if (rightButton != null) {
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        if (clearCacheLayout != null) {
            clearCacheLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClearCacheClick();
                }
            });
        }
        // Called after every field is bound, so initViews finds set fields for the views the
        // layout contains.
        initViews();
    }

    @Override
    public void onClearCacheFinished() {
        // Posted to the main looper so the parent's label update and dialog dismissal run on the
        // UI thread, though the call comes from the background task.
        handler_.post(new Runnable() {
            public void run() {
                SettingsActivity_.super.onClearCacheFinished();
            }
        });
    }

    @Override
    public void clearCacheInBackground() {
        // Queued with an empty id and no delay, so the parent's disk-cache clearing runs off the
        // UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    SettingsActivity_.super.clearCacheInBackground();
                } catch (Throwable e) {
                    // A throwable from the clearing goes to the default uncaught-exception handler
                    // instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
