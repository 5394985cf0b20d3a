/*
 * Concrete fragment that adds argument reading, view binding and threaded dispatch to
 * ThreadListFragment2 through AndroidAnnotations helpers. onCreate registers this fragment as the
 * view-changed listener, reads its arguments and gets threadService; after the view is created,
 * the notifier calls onViewChanged, which binds four views and calls initViews. The overridden
 * data methods do not run the parent code directly: UI updates are posted with UiThreadExecutor,
 * network work goes to BackgroundExecutor under id task_network, and the static callSuper methods
 * let the posted tasks reach the parent implementation.
 */
package com.draberen.bbs.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberen.bbs.R;
import com.draberen.bbs.beans.ResponseMsgeBean;
import com.draberen.bbs.beans.ThreadListBean;
import com.draberen.bbs.network.ConfigComponent;
import com.draberen.bbs.utils.ThreadListUtils;
import com.draberen.bbs.widget.HorizontalScrollListView;
import com.draberen.bbs.widget.SmartisanBlankViewBBS;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ThreadListFragment extends ThreadListFragment2
		implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during onCreate, so that onViewCreated can notify them once
     * the view exists.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    // The scheduled tasks call these to run the parent implementation instead of scheduling themselves again.
    static void callSuperRefreshThreadList(ThreadListFragment fragment, ThreadListBean threadListBean) {
        fragment.superRefreshThreadList(threadListBean);
    }

    static void callSuperAppendThreadList(ThreadListFragment fragment, ThreadListBean threadListBean) {
        fragment.superAppendThreadList(threadListBean);
    }

    static void callSuperShowFavoriteResult(ThreadListFragment fragment, ResponseMsgeBean responseBean, int favorite) {
        fragment.superShowFavoriteResult(responseBean, favorite);
    }

    static void callSuperLoadMore(ThreadListFragment fragment) {
        fragment.superLoadMore();
    }

    static void callSuperReloadThreads(ThreadListFragment fragment) {
        fragment.superReloadThreads();
    }

    static void callSuperFavoriteThread(ThreadListFragment fragment, long threadId, int favorite) {
        fragment.superFavoriteThread(threadId, favorite);
    }

    /**
     * Creates a builder that passes its arguments to a new fragment.
     */
    public static ThreadListBuilder builder() {
        return new ThreadListBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed while initialize registers the listener and the
        // previous one is restored afterwards, so the registration lands on viewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(viewChangedNotifier_);
        // initialize runs before super.onCreate, so the arguments and threadService are already
        // set when the parent's onCreate runs.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view; thread_list_fragment is inflated only when the
        // parent returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if ((rootView == null)) {
            rootView = inflater.inflate(R.layout.thread_list_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The view references are cleared after the parent's teardown; onViewChanged sets them
        // again when a new view is created.
        super.onDestroyView();
        rootView = null;
        listView = null;
        refreshLayout = null;
        emptyView = null;
        headerView = null;
    }


    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when rootView is null.
        return (rootView == null ? null: (T) rootView.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These casts require pull_refresh_list to be a HorizontalScrollListView,
        // smart_refresh_layout a SmartRefreshLayout and empty_message a SmartisanBlankViewBBS.
        listView = (HorizontalScrollListView) hasViews.internalFindViewById(R.id.pull_refresh_list);
        refreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.smart_refresh_layout);
        emptyView = (SmartisanBlankViewBBS) hasViews.internalFindViewById(R.id.empty_message);
        headerView = hasViews.internalFindViewById(R.id.sort_pinned_header);
        // initViews runs only after all four views have been looked up.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged fires after the parent's onViewCreated, once the view hierarchy is
        // complete.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    private void readArguments() {
        // Each key is read only if it is present, so an absent key leaves that field's current
        // value, and a null bundle changes nothing.
        Bundle args = this.getArguments();
        if ((args != null)) {
            if (args.containsKey("mCurrentOrder")) {
                sortType = args.getString("mCurrentOrder");
            }
            if (args.containsKey("mCurrentFid")) {
                forumId = args.getInt("mCurrentFid");
            }
            if (args.containsKey("mType")) {
                // mType must hold a ThreadListType, or the cast fails.
                listType = ((ThreadListUtils.ThreadListType) args.getSerializable("mType"));
            }
            if (args.containsKey("mThemeTypeId")) {
                filter = args.getString("mThemeTypeId");
            }
            if (args.containsKey("mUserID")) {
                userId = args.getInt("mUserID");
            }
        }
    }

    @Override
    void refreshThreadList(final ThreadListBean threadListBean) {
        // Posted to the UI thread with no delay and an empty id.
        UiThreadExecutor.runTask("", new ThreadListUpdateRunnable2(this, threadListBean), 0L);
    }

    @Override
    void favoriteThread(final long threadId, final int favorite) {
        // Runs in the background under id task_network with no delay; ThreadListPageTask hands
        // threadId and favorite to the parent's favoriteThread.
        BackgroundExecutor.execute(new ThreadListPageTask(this, "task_network", 0, "", threadId, favorite));
    }

    @Override
    void appendThreadList(final ThreadListBean threadListBean) {
        UiThreadExecutor.runTask("", new ThreadListRunnable(this, threadListBean), 0L);
    }

    @Override
    void showFavoriteResult(final ResponseMsgeBean responseBean, final int favorite) {
        UiThreadExecutor.runTask("", new ResponseResultRunnable(this, responseBean, favorite), 0L);
    }

    @Override
    void loadMore() {
        // ThreadListLoadTask runs the parent's loadMore in the background; the cancelAll calls on
        // task_network in the home list listeners also cover this task.
        BackgroundExecutor.execute(new ThreadListLoadTask(this, "task_network", 0L, ""));
    }

    @Override
    public void reloadThreads() {
        // A background reload under the same task_network id, with no delay.
        BackgroundExecutor.execute(new ThreadListTask2(this, "task_network", 0L, ""));
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
        // Runs in onCreate, when getActivity already returns the host activity that
        // ConfigComponent is given.
        threadService = ConfigComponent.getInstance(getActivity());
    }

    /**
     * setType and setUserId write the mType and mUserID keys that readArguments reads back.
     */
    public static class ThreadListBuilder extends FragmentBuilder<ThreadListBuilder, ThreadListFragment2> {

        /**
         * Stores the list type argument.
         * @param mType the list type
         * @return this builder
         */
        public ThreadListBuilder setType(ThreadListUtils.ThreadListType mType) {
            args.putSerializable("mType", mType);
            return this;
        }

        /**
         * Stores the user id argument.
         * @param mUserID the user id
         * @return this builder
         */
        public ThreadListBuilder setUserId(int mUserID) {
            args.putInt("mUserID", mUserID);
            return this;
        }

        @Override
        public ThreadListFragment2 build() {
            // Always creates a ThreadListFragment, returned under its parent type.
            ThreadListFragment threadListFragment_ = new ThreadListFragment();
            threadListFragment_.setArguments(args);
            return threadListFragment_;
        }
    }

    /**
     * Private bridges to the parent code, used by the static callSuper methods so that the tasks
     * skip this class's dispatching overrides.
     */
    private void superRefreshThreadList(ThreadListBean threadListBean) {
        super.refreshThreadList(threadListBean);
    }

    private void superAppendThreadList(ThreadListBean threadListBean) {
        super.appendThreadList(threadListBean);
    }

    private void superShowFavoriteResult(ResponseMsgeBean responseBean, int favorite) {
        super.showFavoriteResult(responseBean, favorite);
    }

    private void superLoadMore() {
        super.loadMore();
    }

    private void superReloadThreads() {
        super.reloadThreads();
    }

    private void superFavoriteThread(long threadId, int favorite) {
        super.favoriteThread(threadId, favorite);
    }
}
