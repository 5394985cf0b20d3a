/*
 * Shows one forum's threads as a paged list with pull-to-refresh and load-more, inside
 * BaseListFragment's search frame. fid and title arrive as fragment arguments. AndroidAnnotations
 * runs loadFirstPage and loadNextPage on background threads and refreshThreads and appendThreads
 * on the UI thread. loadFirstPage increments firstPageSerial and replaces threads2. loadNextPage
 * reads the serial before fetching and drops its page if a first-page load started in the
 * meantime. Sort order and theme filter come from the base class through loadThreadList2, and each
 * change starts a new first page.
 */
package com.draberen.bbs.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberen.bbs.R;
import com.draberen.bbs.activity.BaseActivity;
import com.draberen.bbs.activity.DetailsActivity_;
import com.draberen.bbs.adapter.GeneralListAdapter;
import com.draberen.bbs.adapter.PicListAdapter;
import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.beans.ThreadListBean;
import com.draberen.bbs.network.BbsApiClient2;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.MessageUtils;
import com.draberen.bbs.utils.ThreadListUtils;
import com.draberen.bbs.widget.HorizontalScrollListView;
import com.draberen.bbs.widget.SmartisanBlankViewBBS;

import app.helper.ActivityTransition;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

import smartisan.widget.TitleBar;

@EFragment(R.layout.general_thread_list_fragment)
public class GeneralThreadListFragment extends BaseListFragment {

    @FragmentArg
    int fid;

    @FragmentArg
    String title;

    @Bean
    BbsApiClient2 dataService2;

    @ViewById(R.id.title_bar)
    TitleBar titleBar7;

    @ViewById(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @ViewById(R.id.pull_refresh_list)
    HorizontalScrollListView listView;

    @ViewById(R.id.empty_message)
    SmartisanBlankViewBBS emptyView;

    @ViewById(R.id.empty_primary_hint)
    TextView emptyPrimaryHint;

    @ViewById(R.id.empty_secondary_hint)
    TextView emptySecondaryHint;

    @ViewById(R.id.sort_pinned_header)
    View sortHeader;

    /**
     * This is the last page merged into threads2. loadFirstPage and refreshThreads reset it to 1,
     * and only appendThreads advances it, and only after a non-empty page arrives.
     */
    private int page = 1;

    /**
     * Volatile so that the next-page thread sees increments made by first-page loads.
     */
    private volatile int firstPageSerial;

    /**
     * Null until the first page arrives. The same list is handed to adapter2, so appends show
     * after notifyDataSetChanged.
     */
    private List<ThreadBean> threads2;

    private String sortOrder = "lastposts";

    /**
     * True when the last page reported hasNext as 1.
     */
    private boolean hasNext;

    private ThreadListBean.ThreadForumBean forum;

    GeneralListAdapter adapter2;

    /**
     * Theme id from the base class, passed through to buildThreadList. It is "0" when no theme is
     * chosen.
     */
    String filter;

    @Override
    void refreshState() {}

    /**
     * Cancels only tasks with the first-page id. loadNextPage runs under "task_network" and is not
     * cancelled here, which is why it checks the serial.
     */
    @Override
    public void cancelTasks() { BackgroundExecutor.cancelAll("task_GeneralThreadListFragment", true); }

    /**
     * resetSearch at the end starts the first load through switchSort and loadThreadList2.
     */
    @AfterViews
    void initViews() {
        BbsLog.debugWithTag("GeneralThreadListFragment", "initViews()...");
        emptyPrimaryHint.setText(R.string.threads_empty_primary);
        emptySecondaryHint.setText(R.string.threads_empty_secondary);
        initTitleBar();
        emptyView.setImageViewVisibility(View.GONE);
        listView.setEmptyView(emptyView);
        listView.setOnItemLongClickListener(new ThreadLongClickListener(this));
        refreshLayout.setOnLoadMoreListener(new ThreadListLoadMoreListener2(this))
                .setOnRefreshListener(new ThreadListRefreshListener3(this));
        listView.setOnItemClickListener(new ThreadListItemClickListener2(this));
        resetSearch();
    }

    static void handleViewClick(GeneralThreadListFragment fragment) {
        fragment.startPost();
    }

    private void startPost() {
        BaseActivity baseActivity = (BaseActivity)getActivity();
        baseActivity.startPost(fid, title, -1);
    }

    private void initTitleBar() {
        CommonUtils.setupTitleBar(titleBar7, title);
        titleBar7.addLeftImageView(R.drawable.bbs_titlebar_back_btn_selector)
                .setOnClickListener(new TitleBackClickListener(this));
        ImageView newFunctionButton =
                titleBar7.addRightImageView(R.drawable.bbs_titlebar_post_btn_icon_selector);
        titleBar7.setIconScaleTouch(newFunctionButton);
        newFunctionButton.setOnClickListener(new ThreadListClickListener(this));
    }

    /**
     * Runs in the background. Each call bumps the serial and resets the page before fetching.
     */
    @Background(id = "task_GeneralThreadListFragment")
    public void loadFirstPage() {
        firstPageSerial++;
        page = 1;
        ThreadListBean list = ThreadListUtils.buildThreadList(
                dataService2,
                ThreadListUtils.ThreadListType.MAIN_LIST,
                fid,
                sortOrder,
                page,filter);
        // refreshThreads is posted to the UI thread, while updateThemeTypes runs on this
        // background thread.
        refreshThreads(list);
        updateThemeTypes(list);
    }

    @UiThread
    void refreshThreads(ThreadListBean list) {
        // When the screen is gone, only the spinner is stopped.
        if (getActivity() == null || getActivity().isFinishing()) {
            if (null != refreshLayout) {
                refreshLayout.finishRefresh();
            }
            return;
        }
        if (list != null) {
            if (list.getThreadlist() != null) {
                hideProgressFragment();
                // A first page turns load more on again after appendThreads turned it off.
                refreshLayout.setEnableLoadMore(true);
                threads2 = list.getThreadlist();
                page = 1;
                hasNext = list.getHasNext() == 1;
                forum = list.getForum();
                updateFooter(threads2.size());
                // A reused adapter gets the new list, and only this path updates the sort header.
                if (adapter2 != null) {
                    adapter2.setItems(threads2);
                    updateSortHeader();
                } else {
                    // Forum style "1" selects the picture adapter.
                    adapter2 = TextUtils.equals("1", forum.getForumStyle()) ?
                            new PicListAdapter(getActivity(), threads2) :
                            new GeneralListAdapter(getActivity(), threads2);
                    listView.setAdapter(adapter2);
                }
            } else {
                MessageUtils.showResToast(R.string.refresh_failed);
            }
        } else {
            MessageUtils.showResToast(R.string.refresh_failed);
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            // Also ends a load-more that loadNextPage turned into a first-page load.
            refreshLayout.finishLoadMore();
            listView.setScrollEnabled(true);
        }
    }

    /**
     * With no first page loaded yet, it loads one instead of a next page.
     */
    @Background(id = "task_network")
    void loadNextPage() {
        if (threads2 == null) {
            loadFirstPage();
            return;
        }
        // Read before the fetch, so a first-page load that starts during it makes the page be
        // discarded.
        int serial = firstPageSerial;
        ThreadListBean list = ThreadListUtils.buildThreadList(
                dataService2,
                ThreadListUtils.ThreadListType.MAIN_LIST,
                fid,
                sortOrder,
                page + 1,
                filter);
        if (serial == firstPageSerial) {
            appendThreads(list);
        }
    }

    /**
     * The header is hidden for the default lastposts order. An unknown order keeps the previous
     * text but still shows the header.
     */
    private void updateSortHeader() {
        if ("lastposts".equals(sortOrder)) {
            sortHeader.setVisibility(View.GONE);
        } else {
            TextView search = (TextView) sortHeader.findViewById(R.id.header_sort_tv);
            switch (sortOrder) {
                case "dateline": {
                    search.setText(R.string.header_sort_by_posttime);
                }
                break;
                case "digest": {
                    search.setText(R.string.header_sort_by_digest);
                }
                break;
                case "replies": {
                    search.setText(R.string.header_sort_by_replies);
                }
                break;
                case "views": {
                    search.setText(R.string.header_sort_by_browse);
                }
            }
            sortHeader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty page turns load-more off and shows a toast without advancing the page. A non-empty
     * page advances it by one and merges threads whose tid is not already shown.
     */
    @UiThread
    void appendThreads(ThreadListBean list) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (list != null) {
            List<ThreadBean> themes = list.getThreadlist();
            if (themes == null || themes.size() == 0) {
                refreshLayout.setEnableLoadMore(false);
                MessageUtils.showResToast(R.string.loadmore_no_data);
            } else {
                page++;
                forum = list.getForum();
                hasNext = list.getHasNext() == 1;
                updateFooter(themes.size());
                for (ThreadBean b : themes) {
                    if (!ThreadListUtils.containsThread(b, threads2)) {
                        threads2.add(b);
                    }
                }
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                    refreshLayout.finishLoadMore();
                }
            }
        } else {
            MessageUtils.showResToast(R.string.loadmore_failed);
        }
        refreshLayout.finishRefresh();
    }

    /**
     * With 6 or fewer threads loaded only load-more is finished. Otherwise, when hasNext is false,
     * both refresh and load-more are finished, for example 20 threads on the last page.
     */
    public void updateFooter(int size) {
        if (null == refreshLayout) {
            return;
        }
        if (null != threads2
                && threads2.size() <= 6) {
            refreshLayout.finishLoadMore();
        } else if (!hasNext) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    ViewGroup createContent(LayoutInflater inflater, ViewGroup content) {
        BbsLog.debugWithTag("GeneralThreadListFragment", "getContent()...");
        return (ViewGroup) inflater.inflate(R.layout.general_thread_list_fragment, content, false);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Reloads from the first page after the base retry handling.
        loadFirstPage();
    }

    /**
     * Does nothing for a null item. Unlike openThreadDetail, it neither checks the host nor
     * changes resumed.
     */
    void showThreadDetails(ThreadBean item) {
        if (item == null) return;
        Intent intent = new Intent(getActivity(), DetailsActivity_.class);
        intent.putExtra("LoadTid", item.getTid());
        ActivityTransition.startWithSlide(getActivity(), intent);
    }

    @Override
    int getCurrentFid() {
        return fid;
    }

    @Override
    void loadThreadList2(String sortOrder, String filter) {
        BbsLog.debugWithTag("GeneralThreadListFragment", "loadThreadList()...");
        this.sortOrder = sortOrder;
        this.filter = filter;
        loadFirstPage();
    }
}
