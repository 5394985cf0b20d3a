/*
 * Extends ForumAreaFragment with view binding and thread hand-offs. onCreate installs this
 * fragment's own view-change notifier while initialize registers the fragment and sets
 * forumService. onCreateView supplies the content view, and onViewCreated fires the notifier so
 * onViewChanged can fill the view fields and call initViews. loadForumAreas is moved onto the
 * background executor and showForumAreas onto the UI thread, each through a task object, and
 * onDestroyView drops every view reference.
 */
package com.draberen.bbs.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberen.bbs.R;
import com.draberen.bbs.beans.ForumAreaBean;
import com.draberen.bbs.network.ConfigComponent;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import smartisan.widget.TitleBar;

public final class ForumAreaFragment2 extends ForumAreaFragment implements HasViews, OnViewChangedListener {
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Builds this subclass rather than the base fragment, so the binding and threading overrides
     * apply, and attaches the arguments gathered by the builder.
     */
    public static class ForumAreaFragmentBuilder extends FragmentBuilder<ForumAreaFragmentBuilder, ForumAreaFragment> {
        @Override
        public ForumAreaFragment build() {
            ForumAreaFragment2 fragment_ = new ForumAreaFragment2();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }

    // Lets the UI-thread task reach the superclass implementation
    static void callSuperShowForumAreas(ForumAreaFragment2 fragment, List<ForumAreaBean> forumAreas) {
        fragment.superShowForumAreas(forumAreas);
    }

    public static ForumAreaFragmentBuilder builder() {
        return new ForumAreaFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so every lookup yields
        // null.
        if (this.contentView_ == null) {
            return null;
        }
        return this.contentView_.findViewById(id);
    }

    @Override
    void loadForumAreas() {
        // Returns at once: the load is queued as a task with id "task_network" and no delay, so
        // results are not ready when this call ends.
        BackgroundExecutor.execute(new SearchResultTask(this, "task_network", 0, ""));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is swapped out so the registration in initialize lands on this
        // fragment's notifier. It is restored afterwards so later registrations elsewhere are not
        // caught by it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Runs before super.onCreate, so forumService is already set while the superclass creates
        // itself.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; the layout is inflated only when it returns null.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.fourm_area_fragment, container, false);
        }
        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the fields after the superclass teardown keeps no destroyed views alive.
        super.onDestroyView();
        this.contentView_ = null;
        this.refreshLayout = null;
        this.forumRecyclerView = null;
        this.titleBar5 = null;
        this.tabList = null;
        this.divider = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume these ids have these widget types in the layout.
        this.refreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.smart_refresh_layout);
        this.forumRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        this.titleBar5 = (TitleBar) hasViews.internalFindViewById(R.id.title_bar);
        this.tabList = (ListView) hasViews.internalFindViewById(R.id.tab_list);
        this.divider = hasViews.internalFindViewById(R.id.view_div);
        // Called only after every view field is set, so initViews can use them all.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on the listener registered in initialize, this fragment, now that
        // the view exists.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    // Lets the background task reach the superclass implementation
    static void callSuperLoadForumAreas(ForumAreaFragment2 fragment) {
        fragment.superLoadForumAreas();
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.forumService = ConfigComponent.getInstance(getActivity());
    }

    @Override
    void showForumAreas(List<ForumAreaBean> forumAreas) {
        // Posts the display to the main thread with no delay, so it can be called from the
        // background load.
        UiThreadExecutor.runTask("", new SearchResultUpdater(this, forumAreas), 0);
    }

    private void superShowForumAreas(List<ForumAreaBean> forumAreas) {
        super.showForumAreas(forumAreas);
    }

    private void superLoadForumAreas() {
        super.loadForumAreas();
    }
}
