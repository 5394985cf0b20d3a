/*
 * Supplies the annotated behaviour of UserThreadListActivity. onCreate fills the list service and
 * extras, then setting the content view notifies this listener, which calls setupFragment.
 * loadFirstPage is moved onto BackgroundExecutor and showFirstPage onto the UI thread, so the list
 * loads off the main thread and is shown on it. Results with request code 1 are routed to
 * onThreadResult.
 */
package com.draberen.bbs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.ThreadListBean;
import com.draberen.bbs.network.ConfigComponent;
import com.draberen.bbs.utils.ThreadListUtils;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the extras, sets the layout and runs setupFragment once the content view is
 * set.
 */
public final class UserThreadListActivity_
        extends UserThreadListActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that init_ registers the listener on it, then
        // restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the extras are read, so setupFragment already sees listType, userId and
        // creditsNum.
        setContentView(R.layout.general_thread_list_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the @Bean field that loadFirstPage queries.
        listService = ConfigComponent.getInstance(this);
        injectExtras_();
    }

    /**
     * Only keys that are present overwrite the fields.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("list_type")) {
                // A missing key keeps the old value, while a present key holding null sets
                // listType to null, which loadContent treats as a list other than credits.
                listType = (ThreadListUtils.ThreadListType) extras_.getSerializable("list_type");
            }
            if (extras_.containsKey("uid")) {
                userId = extras_.getInt("uid");
            }
            if (extras_.containsKey("user_credits_num")) {
                creditsNum = extras_.getInt("user_credits_num");
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so each content change calls setupFragment and
        // loads the list again.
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads the extras but does not reload the list by itself.
        injectExtras_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails at the caller's
        // assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupFragment();
    }

    @Override
    void loadFirstPage() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Runs the parent's body on the background thread; it then calls
                    // showFirstPage, which this class sends back to the UI thread.
                    UserThreadListActivity_.super.loadFirstPage();
                } catch (Throwable e) {
                    // Any Throwable goes to the default handler instead of being lost on the
                    // worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showFirstPage(final ThreadListBean data) {
        // Posts with zero delay; data is passed on unchanged, so null still reaches the parent's
        // error check.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                UserThreadListActivity_.super.showFirstPage(data);
            }
        }, 0L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super.onActivityResult runs first; only code 1 reaches onThreadResult, and the parent
        // ignores null data.
        if (requestCode == 1) {
            onThreadResult(data);
        }
    }

}
