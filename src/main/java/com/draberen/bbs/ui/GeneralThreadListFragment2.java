/*
 * Subclass of GeneralThreadListFragment that binds views through a notifier and moves its work
 * onto executors. appendThreads and refreshThreads post runnables to the UI thread, while
 * loadFirstPage and loadNextPage queue background tasks. Those tasks reach the base
 * implementations through the static callSuper* helpers and the private super* wrappers. For
 * binding, onCreate installs viewNotifier so that init registers this fragment on it.
 * onViewCreated then fires onViewChanged, which fills the view fields and calls initViews, and
 * onDestroyView clears them. The builder stores the forum id and name as arguments, and
 * readArguments reads them back in onCreate.
 */
package com.draberen.bbs.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberen.bbs.R;
import com.draberen.bbs.beans.ThreadListBean;
import com.draberen.bbs.network.ConfigComponent;
import com.draberen.bbs.widget.HorizontalScrollListView;
import com.draberen.bbs.widget.SmartisanBlankViewBBS;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import smartisan.widget.TitleBar;

public final class GeneralThreadListFragment2 extends GeneralThreadListFragment
    implements HasViews, OnViewChangedListener
{
    /**
     * Holds the listener registered during onCreate and is fired once per onViewCreated.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Null before onCreateView and after onDestroyView, so view lookups return null outside that
     * window.
     */
    private View rootView;

    // Entry points used by the posted tasks to reach the base implementations.
    static void callSuperAppendThreads(GeneralThreadListFragment2 fragment, ThreadListBean data)
    {
        fragment.superAppendThreads(data);
    }

    static void callSuperRefreshThreads(GeneralThreadListFragment2 fragment, ThreadListBean data)
    {
        fragment.superRefreshThreads(data);
    }

    /**
     * Runs while viewNotifier is the installed notifier, so the registration lands on it.
     */
    private void init(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
        this.dataService2 = ConfigComponent.getInstance(getActivity());
    }

    public static GeneralThreadListFragmentBuilder newBuilder()
    {
        return new GeneralThreadListFragmentBuilder();
    }

    /**
     * Keys missing from the arguments leave fid and title at their base values.
     */
    private void readArguments()
    {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("mCurrentFid")) {
                this.fid = args.getInt("mCurrentFid");
            }
            if (args.containsKey("mName")) {
                this.title = args.getString("mName");
            }
        }
    }

    @Override
    void appendThreads(ThreadListBean data)
    {
        // Posted with an empty id and no delay.
        UiThreadExecutor.runTask("", new LoadThreadListRunnable(this,data), 0L);
    }

    @Override
    void refreshThreads(ThreadListBean data)
    {
        UiThreadExecutor.runTask("", new ThreadListUpdateRunnable(this,data), 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    @Override
    void loadNextPage()
    {
        // Queued with id "task_network" and no delay.
        BackgroundExecutor.execute(new RetryBackgroundTask(this, "task_network", 0L, ""));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier returns the notifier it displaced. Restoring it afterwards keeps later
        // registrations off this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        init(savedInstanceState);
        // fid, title and dataService2 are already set when the base onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The base view is kept when the base returns one. Otherwise the layout is inflated
        // without attaching, since the container attaches it.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.general_thread_list_fragment, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView()
    {
        // Fields are cleared only after the base teardown, so the base onDestroyView still sees
        // the views.
        super.onDestroyView();
        this.rootView = null;
        this.listView = null;
        this.refreshLayout = null;
        this.emptyView = null;
        this.emptyPrimaryHint = null;
        this.emptySecondaryHint = null;
        this.sortHeader = null;
        this.titleBar7 = null;
    }

    /**
     * An id absent from the inflated layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        this.listView = ((HorizontalScrollListView) hasViews.internalFindViewById(R.id.pull_refresh_list));
        this.refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.smart_refresh_layout));
        this.emptyView = ((SmartisanBlankViewBBS) hasViews.internalFindViewById(R.id.empty_message));
        this.emptyPrimaryHint = ((TextView) hasViews.internalFindViewById(R.id.empty_primary_hint));
        this.emptySecondaryHint = ((TextView) hasViews.internalFindViewById(R.id.empty_secondary_hint));
        this.sortHeader = hasViews.internalFindViewById(R.id.sort_pinned_header);
        this.titleBar7 = ((TitleBar) hasViews.internalFindViewById(R.id.title_bar));
        // Called only after every field above is assigned.
        initViews();
    }

    /**
     * Notified after super.onViewCreated so view fields are bound before initViews runs.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void loadFirstPage()
    {
        // Uses a different task id from loadNextPage.
        BackgroundExecutor.execute(new ReloadBackgroundTask(this, "task_GeneralThreadListFragment", 0L, ""));
    }

    static void callSuperLoadFirstPage(GeneralThreadListFragment2 fragment)
    {
        fragment.superLoadFirstPage();
    }

    static void callSuperLoadNextPage(GeneralThreadListFragment2 fragment)
    {
        fragment.superLoadNextPage();
    }

    /**
     * Produces a GeneralThreadListFragment2 typed as the base class, with setCurrentFid and
     * setName writing the keys that readArguments reads.
     */
    public static class GeneralThreadListFragmentBuilder extends FragmentBuilder<GeneralThreadListFragmentBuilder, GeneralThreadListFragment>
    {
        public GeneralThreadListFragmentBuilder setCurrentFid(int currentFid)
        {
            this.args.putInt("mCurrentFid", currentFid);
            return this;
        }

        public GeneralThreadListFragmentBuilder setName(String name)
        {
            this.args.putString("mName", name);
            return this;
        }

        @Override
        public GeneralThreadListFragment build()
        {
            GeneralThreadListFragment2 fragment = new GeneralThreadListFragment2();
            fragment.setArguments(this.args);
            return fragment;
        }
    }

    /**
     * Calling the overridden appendThreads here would post another runnable. This wrapper runs the
     * base logic directly, and the same holds for the other super* methods.
     */
    private void superAppendThreads(ThreadListBean data)
    {
        super.appendThreads(data);
    }

    private void superRefreshThreads(ThreadListBean data)
    {
        super.refreshThreads(data);
    }

    private void superLoadFirstPage()
    {
        super.loadFirstPage();
    }

    private void superLoadNextPage()
    {
        super.loadNextPage();
    }
}
