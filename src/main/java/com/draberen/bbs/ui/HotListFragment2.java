/*
 * Wraps HotListFragment so that data loading runs on worker threads and view updates run on the UI
 * thread. Each overridden call becomes a task object: network calls are queued on
 * BackgroundExecutor, and view-bound calls are posted through UiThreadExecutor. Each task then
 * calls back into a superX method that runs the base implementation. View fields are bound in
 * onViewChanged after onViewCreated and cleared in onDestroyView, so they are only valid between
 * those two callbacks. newBuilder() hands out this subclass, not the base class.
 */
package com.draberen.bbs.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberen.bbs.R;
import com.draberen.bbs.beans.HomeBean;
import com.draberen.bbs.network.ConfigComponent;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import smartisan.widget.TitleBar;

public final class HotListFragment2 extends HotListFragment implements HasViews, OnViewChangedListener {
  /**
   * Holds the view from onCreateView. It is null before that call and after onDestroyView, and
   * internalFindViewById returns null in both windows.
   */
  private View rootView;

  /**
   * Notifier owned by this instance. onCreate makes it the current one, so listeners registered
   * during init_ attach here.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static HotListFragmentBuilder newBuilder() {
    return new HotListFragmentBuilder();
  }

  /**
   * Shares the task_network id with loadNextPage, so both are tracked together by id.
   */
  @Override
  void getHomeTodaySign() {
    BackgroundExecutor.execute(new HotListTodaySignTask(this, "task_network", 0, ""));
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Guards lookups made before onCreateView or after onDestroyView by returning null instead of
    // searching.
    if (rootView == null) {
      return null;
    }
    return (T) rootView.findViewById(id);
  }

  @Override
  void loadNextPage() {
    // Returns before the page is loaded, so callers must not expect new threads to be present when
    // this call comes back.
    BackgroundExecutor.execute(new HotListSignTask(this, "task_network", 0, ""));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this fragment's notifier current for the length of init_ and super.onCreate, so the
    // listener registration binds to it. The previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The base class may supply its own view, and hot_list_fragment is inflated only when it
    // returns null. The container is used only for layout params, since the view is not attached
    // to it.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null)
      rootView = inflater.inflate(R.layout.hot_list_fragment, container, false);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // View references are dropped after the base teardown, so the fragment, which can outlive its
    // view, stops holding the old view tree.
    super.onDestroyView();
    rootView = null;
    threadListView = null;
    titleBar3 = null;
    refreshLayout = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Runs once per onViewCreated. Any id missing from the layout leaves the matching field null.
    threadListView = (ListView) hasViews.internalFindViewById(R.id.pull_refresh_list);
    titleBar3 = (TitleBar) hasViews.internalFindViewById(R.id.title_bar);
    refreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.smart_refresh_layout);
    // Runs only after all three views are bound, so it sees the current views.
    updateLoadMore();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged on the registered listener, which is this fragment, to bind the view
    // fields.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void loadData() {
    // Uses its own task id, separate from task_network, so a refresh is tracked apart from page
    // and sign requests.
    BackgroundExecutor.execute(new HotListRefreshTask(this, "task_HotListFragment", 0, ""));
  }

  @Override
  void setTodaySignEnabled(boolean p) {
    // Posted with zero delay, so the base setter runs on the UI thread even when called from a
    // worker.
    UiThreadExecutor.runTask("", new DeferredBooleanCall(this, p), 0L);
  }

  @Override
  void setTodaySignText(int tip) {
    UiThreadExecutor.runTask("", new DeferredIntCall(this, tip), 0L);
  }

  @Override
  public void handleError(final int messageCode) {
    // The code is captured into the task, and the base handleError runs later on the UI thread,
    // not within this call.
    UiThreadExecutor.runTask("", new ActivityGuardedTask(this, messageCode), 0L);
  }

  @Override
  void bindHomeBean(HomeBean bean) {
    // The bean is passed by reference, so changes made to it before the posted task runs are seen
    // by the base bindHomeBean.
    UiThreadExecutor.runTask("", new HotListHomeBeanTask(this, bean), 0L);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Assigned before super.onCreate runs, so the base onCreate already has the repository
    // available.
    homeRepository = ConfigComponent.getInstance(getActivity());
  }

  @Override
  void appendThreads(HomeBean homeBean) {
    UiThreadExecutor.runTask("", new HotListAppendTask(this, homeBean), 0L);
  }

  // Entry points for the deferred tasks, running the base class implementation
  void superHandleError(int messageCode) {
    super.handleError(messageCode);
  }

  void superSetTodaySignText(int tip) {
    super.setTodaySignText(tip);
  }

  void superLoadNextPage() {
    super.loadNextPage();
  }

  void superSetTodaySignEnabled(boolean p) {
    super.setTodaySignEnabled(p);
  }

  void superAppendThreads(HomeBean homeBean) {
    super.appendThreads(homeBean);
  }

  void superBindHomeBean(HomeBean bean) {
    super.bindHomeBean(bean);
  }

  void superLoadData() {
    super.loadData();
  }

  void superGetHomeTodaySign() {
    super.getHomeTodaySign();
  }

  public static class HotListFragmentBuilder extends FragmentBuilder<HotListFragmentBuilder, HotListFragment> {
    @Override
    public HotListFragment build() {
      // Creates the HotListFragment2 subclass so that the threading and view binding above apply.
      // The builder's arguments are carried over.
      HotListFragment2 fragment_ = new HotListFragment2();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
