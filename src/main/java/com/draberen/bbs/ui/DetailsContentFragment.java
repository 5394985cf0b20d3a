/*
 * Concrete DetailsFragment that supplies the plumbing its parent's annotations call for. It copies
 * builder arguments into the parent's fields, binds the list, refresh layout and empty view once
 * the view exists, and moves several parent methods onto the right thread. Network calls
 * (fetchDetailsInBackground, loadPageInBackground) go to BackgroundExecutor under the id
 * "task_network". Display calls (showImage, toggleOrderOnUi, refreshReplies, onDetailsLoaded) are
 * posted to the UI thread, and each one then runs the parent's version. Instances are made through
 * DetailsContentFragmentBuilder, whose keys readArguments reads back.
 */
package com.draberen.bbs.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberen.bbs.R;
import com.draberen.bbs.beans.DetailListBean;
import com.draberen.bbs.network.ConfigComponent;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailsContentFragment extends DetailsFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Holds this fragment as a view-changed listener from onCreate on; notifyViewChanged in
     * onViewCreated then calls back onViewChanged.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Root view kept from onCreateView. internalFindViewById searches under it, so lookups return
     * null before onCreateView and after onDestroyView clears it.
     */
    private View contentView;

    public static DetailsContentFragmentBuilder newBuilder() {
        return new DetailsContentFragmentBuilder();
    }

    /**
     * Each key is copied only if present, so a key absent from the Bundle leaves the parent's
     * field at its existing value. The keys match the ones DetailsContentFragmentBuilder writes.
     */
    private void readArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("mPage")) {
                currentPage = args_.getInt("mPage");
            }
            if (args_.containsKey("mTid")) {
                threadId = args_.getLong("mTid");
            }
            if (args_.containsKey("mPid")) {
                targetPid = args_.getLong("mPid");
            }
            if (args_.containsKey("mShouldScrollToEnd")) {
                pendingScroll = args_.getBoolean("mShouldScrollToEnd");
            }
            if (args_.containsKey("mShowManageButtons")) {
                manageMode = args_.getBoolean("mShowManageButtons");
            }
        }
    }

    @Override
    void showImage(final String url) {
        // Posted with no delay, so background loaders can call these display methods directly;
        // dropped once the fragment is detached (@IgnoreWhen).
        UiThreadExecutor.runTask("", new PostActivityRunnable(this, url), 0L);
    }

    /**
     * Gives outside callers a direct route to the parent's showImage; calling showImage on this
     * instance would only post the work again.
     */
    void superShowImage(String url) {
        super.showImage(url);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view is attached, so callers such as onViewChanged must only run
        // after onCreateView.
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    @Override
    void fetchDetailsInBackground() {
        // Runs the parent's fetch on a worker thread with no delay and an empty serial key. A
        // Throwable is handed to the default uncaught exception handler so a failure on the worker
        // thread still reaches the app-wide handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("task_network", 0, "") {
            @Override
            public void execute() {
                try {
                    DetailsContentFragment.super.fetchDetailsInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void toggleOrderOnUi() {
        // DetailsContentFragment.super is required here; calling toggleOrderOnUi on this instance
        // would post itself again without end.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DetailsContentFragment.super.toggleOrderOnUi();
            }
        }, 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is installed only for the span of the parent's onCreate, so the
        // registration in registerNotifier lands in it. The previous notifier is restored
        // afterwards so other fragments are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Runs before super.onCreate, so the arguments and detailsRepository are already set when
        // the parent's onCreate runs.
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the parent supplies a view, that view is used. Otherwise details_content_fragment is
        // inflated without being attached to the container.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.details_content_fragment, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // View fields are cleared after the parent's teardown so the old view tree is not kept
        // alive. A null contentView also makes later lookups return null.
        super.onDestroyView();
        contentView = null;
        listView = null;
        refreshLayout = null;
        emptyView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The three views are bound before refreshState runs, so refreshState can use them.
        listView = (ListView) hasViews.internalFindViewById(R.id.pull_refresh_list);
        refreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.smart_refresh_layout);
        emptyView = hasViews.internalFindViewById(R.id.empty_message);
        refreshState();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, when contentView is set, which triggers
        // onViewChanged.
        notifier.notifyViewChanged(this);
    }

    @Override
    void loadPageInBackground(final int page) {
        // The page number is captured as a final value, so the worker sees the value passed at
        // call time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("task_network", 0, "") {
            @Override
            public void execute() {
                try {
                    DetailsContentFragment.super.loadPageInBackground(page);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void refreshReplies(final DetailListBean detail) {
        // Moves the parent's reply refresh onto the UI thread with no delay, so loaders on worker
        // threads can call it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DetailsContentFragment.super.refreshReplies(detail);
            }
        }, 0L);
    }

    @Override
    void onDetailsLoaded(final DetailListBean detail) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DetailsContentFragment.super.onDetailsLoaded(detail);
            }
        }, 0L);
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
        // Looks up the repository with the hosting activity, so getActivity() must be non-null
        // during onCreate.
        detailsRepository = ConfigComponent.getInstance(getActivity());
    }

    /**
     * Each setter stores one argument under the key readArguments expects. build always returns a
     * DetailsContentFragment, even though its declared type is DetailsFragment.
     */
    public static class DetailsContentFragmentBuilder
            extends FragmentBuilder<DetailsContentFragmentBuilder, DetailsFragment> {
        public DetailsContentFragmentBuilder page(int page) {
            args.putInt("mPage", page);
            return this;
        }

        public DetailsContentFragmentBuilder threadId(long threadId) {
            args.putLong("mTid", threadId);
            return this;
        }

        public DetailsContentFragmentBuilder postId(long postId) {
            args.putLong("mPid", postId);
            return this;
        }

        public DetailsContentFragmentBuilder showManageButtons(boolean showManageButtons) {
            args.putBoolean("mShowManageButtons", showManageButtons);
            return this;
        }

        @Override
        public DetailsFragment build() {
            DetailsContentFragment fragment = new DetailsContentFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public DetailsContentFragmentBuilder shouldScrollToEnd(boolean shouldScrollToEnd) {
            args.putBoolean("mShouldScrollToEnd", shouldScrollToEnd);
            return this;
        }
    }
}
