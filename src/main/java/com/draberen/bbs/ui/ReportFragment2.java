/*
 * Concrete ReportFragment that supplies the view binding and thread routing its parent relies on.
 * A private notifier active during the parent's onCreate registers this fragment. onViewCreated
 * fires it, and onViewChanged binds the record list, empty text and refresh layout before calling
 * setupViews. loadNextPage runs the parent's version on a worker thread, while showRecords and
 * showIllegals post the parent's versions to the UI thread, so the background load can hand
 * results straight to them. Instances come from ReportFragmentBuilder.
 */
package com.draberen.bbs.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberen.bbs.R;
import com.draberen.bbs.beans.IllegalBean;
import com.draberen.bbs.beans.RecordBean;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportFragment2 extends ReportFragment
        implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
  private View contentView;

  public static ReportFragmentBuilder newBuilder() {
    return new ReportFragmentBuilder();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView or after onDestroyView, because contentView is then null.
    return contentView == null ? null : (T) contentView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installs the private notifier only for the parent's onCreate so registerNotifier's
    // registration goes into it, then restores the previous one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    registerNotifier(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Keeps the parent's view if it gives one; otherwise my_report_fragment is inflated
    // unattached.
    this.contentView = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView == null) {
      contentView = inflater.inflate(R.layout.my_report_fragment, container, false);
    }
    return contentView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView = null;
	// Bound views are cleared after teardown so the old view tree is not retained.
	list = null;
	emptyText = null;
	refreshLayout = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
	// All three fields are bound before setupViews, which can therefore use them.
	list = (ListView) hasViews.internalFindViewById(R.id.record_list);
	emptyText = (TextView) hasViews.internalFindViewById(R.id.empty_text);
	refreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.smart_refresh_layout);
    setupViews();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    notifier.notifyViewChanged(this);
  }

  /**
   * Posts the parent's showRecords to the UI thread with no delay; records and type are captured
   * as passed.
   */
  @Override
  void showRecords(final List<RecordBean> records, final String type) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ReportFragment2.super.showRecords(records, type);
      }
    }, 0L);
  }

  private void registerNotifier(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  void loadNextPage() {
    // Runs the parent's loadNextPage on a worker thread, with an empty id and serial key and no
    // delay.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        ReportFragment2.super.loadNextPage();
      }
    });
  }

  @Override
  void showIllegals(final List<IllegalBean> illegals, final String type) {
    // Same UI-thread hop as showRecords, for the illegal-item list.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ReportFragment2.super.showIllegals(illegals, type);
      }
    }, 0L);
  }

  public static class ReportFragmentBuilder
      extends FragmentBuilder<ReportFragmentBuilder, ReportFragment> {

    @Override
    public ReportFragment build() {
      // Always returns the ReportFragment2 subclass, with the builder's arguments attached.
      ReportFragment2 fragment_ = new ReportFragment2();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
