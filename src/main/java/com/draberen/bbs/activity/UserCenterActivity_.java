/*
 * Subclass of UserCenterActivity that injects the account service, binds the title bar and routes
 * the parent's background and UI-thread methods. onCreate installs its notifier, registers it and
 * sets the service before the parent's onCreate, then sets the layout. That fires onViewChanged,
 * which binds the title and back button, wires the back click and calls initViews, which starts
 * the load. loadUserInfo goes to a background executor and showUser is posted to the main looper,
 * so the fetch runs off the UI thread and its result is shown on it.
 */
package com.draberen.bbs.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.UserBean;
import com.draberen.bbs.service.AccountServiceProvider;

import org.androidannotations.api.BackgroundExecutor;
import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserCenterActivity_
    extends UserCenterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This activity's own notifier, current only while init_ and the parent's onCreate run.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler for posting showUser from the background fetch.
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
        setContentView(R.layout.usercenter_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so the service is ready by the time initViews calls loadData.
        userInfoService = AccountServiceProvider.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR)
            && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        backButton = ((TextView) hasViews.internalFindViewById(R.id.titlebar_back_btn));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.titlebar_title_tv));
        // The listener is attached only when the layout has the back button.
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        onBackClick();
                }
            });
        }
        // Called last, after the fields are bound, since it starts the load and uses titleView and
        // backButton.
        initViews();
    }

    @Override
    public void showUser(final UserBean bean) {
        // Posted so the parent's fragment transaction and view changes run on the UI thread.
        handler_.post(new Runnable() {
            public void run() {
                UserCenterActivity_.super.showUser(bean);
            }
        });
    }

    @Override
    public void loadUserInfo() {
        // Queued under the id task_network with no delay, so the fetch runs off the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("task_network", 0, "") {
            public void execute() {
                try {
                    UserCenterActivity_.super.loadUserInfo();
                } catch (Throwable e) {
                    // A throwable from the fetch goes to the default uncaught-exception handler
                    // instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
