/*
 * Generated wiring for UserReportListActivity. onCreate registers this instance's notifier and
 * then sets the layout. The resulting onViewChanged binds the three views before calling
 * initViews.
 */
package com.draberen.bbs.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.draberen.bbs.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import smartisan.widget.ButtonGroup;
import smartisan.widget.TitleBar;

/**
 * Subclass that binds detail_list, tab_groups and title_bar, then calls initViews
 * once content is set.
 */
public final class UserReportListActivity_
    extends UserReportListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Created in the constructor so onCreate can swap it in.
     */
    public UserReportListActivity_() {
        viewChangedNotifier = new OnViewChangedNotifier();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Puts this instance's notifier in place while init_ registers the listener, then restores
        // the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Each setContentView call fires onViewChanged, so initViews runs once per
        // call and adds both fragments each time.
        setContentView(R.layout.user_report_list_actvity);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three fields are bound before initViews, which uses title_bar and tab_groups
        // directly.
        detailList = hasViews.internalFindViewById(R.id.detail_list);
        tabGroups = ((ButtonGroup) hasViews.internalFindViewById(R.id.tab_groups));
        titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.title_bar));
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Only registers the listener; this activity has no extras or beans to inject.
     */
    private void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    private final OnViewChangedNotifier viewChangedNotifier;
}
