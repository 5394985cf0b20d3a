/*
 * Shows a paged, read-only list of either the user's reports or illegal entries, chosen once from
 * the tag argument. setupViews configures the list and the load-more control and requests the
 * first page. Each load-more gesture fetches the next page on a worker thread. The result goes to
 * showRecords or showIllegals on the UI thread; both append to one adapter and turn load-more off
 * when hasNext is "0". Items only accumulate: refresh is disabled, and nothing is removed.
 */
package com.draberen.bbs.ui;

import android.app.Fragment;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberen.bbs.R;
import com.draberen.bbs.beans.IllegalBean;
import com.draberen.bbs.beans.IllegalListBean;
import com.draberen.bbs.beans.RecordBean;
import com.draberen.bbs.beans.ReportListBean;
import com.draberen.bbs.network.ConfigComponent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.my_report_fragment)
public class ReportFragment extends Fragment {

  @ViewById(R.id.smart_refresh_layout) SmartRefreshLayout refreshLayout;
  @ViewById(R.id.record_list) ListView list;
  @ViewById(R.id.empty_text) TextView emptyText;

  /**
   * A single adapter serves both tabs, and items accumulate across pages.
   */
  private ReportAdapter adapter = new ReportAdapter();

  /**
   * Last page requested, where 0 means none yet. loadNextPage increments it before fetching, so
   * the first request asks for page 1.
   */
  private int page = 0;

  /**
   * Fixed in setupViews from the arguments; every later load and the empty text depend on it.
   */
  private boolean isReportTab;

  @AfterViews void setupViews() {
    // Only the exact tag "report" selects the report list; any other value, or a missing tag,
    // selects the illegal list. getArguments must not be null here.
    isReportTab = "report".equals(getArguments().getString("tag"));
    if (isReportTab) {
      emptyText.setText(R.string.no_report_content);
    } else {
      emptyText.setText(R.string.no_illegal_content);
    }
    list.setEmptyView(emptyText);
    // The list stays hidden until the first page arrives.
    list.setVisibility(View.GONE);
    // Pull-to-refresh is off, and only load-more stays on; through ReportRefreshListener it calls
    // loadNextPage again.
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setEnableLoadMore(true);
    refreshLayout.setOnLoadMoreListener(new ReportRefreshListener(this));
    loadNextPage();
  }

  @Background void loadNextPage() {
    page++;
    if (isReportTab) {
      ReportListBean reportListBean = ConfigComponent.getInstance(getActivity()).getMyReportList(page);
      String hasNext = reportListBean.getHasNext();
      showRecords(reportListBean.getRecordBeanList(), hasNext);
    } else {
      IllegalListBean illegalListBean = ConfigComponent.getInstance(getActivity()).getMyIllegalList(page);
      String hasNext = illegalListBean.getHasNext();
      showIllegals(illegalListBean.getIllegalBeanList(), hasNext);
    }
  }

  @UiThread void showRecords(List<RecordBean> records, String hasNext) {
    // Appends rather than replaces, so each page adds to the earlier ones.
    adapter.addItems(records);
    // The adapter is attached once, on the first delivered page; later calls only notify it
    // through addItems.
    if (list.getAdapter() != adapter) {
      list.setAdapter(adapter);
    }
    list.setVisibility(View.VISIBLE);
    if (adapter.isEmpty()) {
      emptyText.setVisibility(View.VISIBLE);
    } else {
      emptyText.setVisibility(View.GONE);
    }

    // Only the exact string "0" stops further loading; null or any other value keeps load-more on.
    if ("0".equals(hasNext)) {
      refreshLayout.setEnableLoadMore(false);
    } else {
      refreshLayout.setEnableLoadMore(true);
    }
  }

  @UiThread void showIllegals(List<IllegalBean> illegals, String hasNext) {
    // Follows the same steps as showRecords. Because isReportTab fixes which of the two methods a
    // fragment calls, records and illegal entries never share the adapter.
    adapter.addItems(illegals);
    if (list.getAdapter() != adapter) {
      list.setAdapter(adapter);
    }
    list.setVisibility(View.VISIBLE);
    if (adapter.isEmpty()) {
      emptyText.setVisibility(View.VISIBLE);
    } else {
      emptyText.setVisibility(View.GONE);
    }

    if ("0".equals(hasNext)) {
      refreshLayout.setEnableLoadMore(false);
    } else {
      refreshLayout.setEnableLoadMore(true);
    }
  }

  /**
   * Maps a report type code to its label; null or unknown codes give an empty label.
   */
  private String reportTypeLabel(String type) {
    String label = "";
     if ("thread".equals(type)) {
      label = getActivity().getString(R.string.report_thread);
    } else if ("user".equals(type)) {
      label = getActivity().getString(R.string.report_user);
    } else if ("post".equals(type)) {
      label = getActivity().getString(R.string.report_post);
    } else if ("eor_user".equals(type)) {
      label = getActivity().getString(R.string.report_eor_user);
    } else if ("eor_thread".equals(type)) {
      label = getActivity().getString(R.string.report_eor_thread);
    }
    return label;
  }

  /**
   * The field creates the adapter raw, so T is effectively Object, and getView tells records from
   * illegal entries at runtime.
   */
  private class ReportAdapter<T> extends BaseAdapter {
    private List<T> items = new ArrayList<T>();

    public void addItems(List<T> itemBeans) {
      items.addAll(itemBeans);
      notifyDataSetChanged();
    }

    /**
     * All rows are disabled, so the list is display-only and rows react to neither selection nor
     * clicks.
     */
    @Override public boolean areAllItemsEnabled() {
      return false;
    }

    /**
     * Ids are positions, and they stay stable only because items are appended and never removed or
     * reordered.
     */
    @Override public boolean hasStableIds() {
      return true;
    }

    @Override public int getCount() {
      return items.size();
    }

    @Override public T getItem(final int position) {
      return items.get(position);
    }

    @Override public long getItemId(final int position) {
      return position;
    }

    @Override public int getViewTypeCount() {
      return 1;
    }

    @Override public boolean isEnabled(final int position) {
      return false;
    }

    @Override
    public int getItemViewType(final int position) {
      return 0;
    }

    @Override public boolean isEmpty() {
      return items.isEmpty();
    }

    @Override public View getView(final int position, final View convertView, final ViewGroup parent) {

      RecordBean record = null;
      IllegalBean illegal = null;

      // Any item that is not a RecordBean is cast to IllegalBean.
      if (getItem(position) instanceof RecordBean) {
        record = (RecordBean) getItem(position);
      } else {
        illegal = (IllegalBean) getItem(position);
      }
      View view = null;
      if (convertView == null) {
        // The row is inflated only when no recycled view is offered. With no parent given, the
        // root's XML layout params are not applied.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.record_list_item, null);
      } else {
        view = convertView;
      }
      TextView reportStat = (TextView) view.findViewById(R.id.report_stat);
      TextView reportType = (TextView) view.findViewById(R.id.report_type);
      TextView reportTitle = (TextView) view.findViewById(R.id.report_title);
      TextView reportReason = (TextView) view.findViewById(R.id.report_reason);
      TextView reportTime = (TextView) view.findViewById(R.id.report_time);

      // All five fields are rewritten on every call, so recycled rows show no stale text.
      if (record != null) {
        reportType.setText(reportTypeLabel(record.reportType));
        reportTitle.setText(record.reportTitle);
        reportReason.setText(record.reportReason);
        //背景色不一样，设置不同的显示样式
        reportStat.setText(record.reportStat);
        applyStatusStyle(record.reportStat, reportStat);
        reportTime.setText(record.reportTime);
      } else  if (illegal != null) {
        reportType.setText(reportTypeLabel(illegal.reportType));
        reportTitle.setText(illegal.reportTitle);
        reportReason.setText(illegal.reportReason);
        reportStat.setText(illegal.reportStat);
        applyStatusStyle(illegal.reportStat, reportStat);
        reportTime.setText(illegal.reportTime);
      }

      return view;
    }

    /**
     * Picks the background and text colour from two exact status strings. Every other status,
     * including null, gets the third style.
     */
    private void applyStatusStyle(String status, TextView reportStat) {
      if ("正在处理".equals(status)) {
        reportStat.setBackgroundResource(R.drawable.button_stat_handling);
        reportStat.setTextColor(Color.parseColor("#66000000"));
      } else if ("已删除".equals(status)) {
        reportStat.setBackgroundResource(R.drawable.button_stat_delete);
        reportStat.setTextColor(Color.parseColor("#CC3E39"));
      } else {
        reportStat.setBackgroundResource(R.drawable.button_stat_other);
        reportStat.setTextColor(Color.parseColor("#7EB539"));
      }
    }
  }
}
