/*
 * Shows one paged list of threads whose kind, adapter and empty-state art are picked by the
 * listType argument; forumId, sortType, filter and userId are passed through to ThreadListUtils
 * for each page request. Fetches run on the background "task_network" executor (loadMore,
 * reloadThreads, favoriteThread) and hand their results to @UiThread methods that update the
 * shared threadBeans list, the paging fields and the refresh layout. Data can be seeded with
 * setThreadListData before initViews binds the adapter. After that, reloadThreads replaces the
 * list, loadMore appends the next page, and onThreadResult and onPostChanged change single rows.
 */
package com.draberen.bbs.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberen.bbs.R;
import com.draberen.bbs.activity.DetailsActivity_;
import com.draberen.bbs.adapter.BaseThreadAdapter;
import com.draberen.bbs.adapter.FavoriteListAdapter;
import com.draberen.bbs.adapter.FriendListAdapter;
import com.draberen.bbs.adapter.GeneralListAdapter;
import com.draberen.bbs.adapter.RemindAdapter;
import com.draberen.bbs.adapter.RepliesAdapter;
import com.draberen.bbs.adapter.ThreadListAdapter;
import com.draberen.bbs.beans.FavoriteBean;
import com.draberen.bbs.beans.RemindBean;
import com.draberen.bbs.beans.ResponseMsgeBean;
import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.beans.ThreadListBean;
import com.draberen.bbs.network.BbsApiClient2;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.MessageUtils;
import com.draberen.bbs.utils.ThreadListUtils;
import com.draberen.bbs.utils.ThreadListUtils.ThreadListType;
import com.draberen.bbs.widget.HorizontalScrollListView;
import com.draberen.bbs.widget.SmartisanBlankViewBBS;

import java.util.List;

import app.helper.ActivityTransition;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * thread list fragment
 */
@EFragment(R.layout.thread_list_fragment)
public class ThreadListFragment2 extends BaseStatefulFragment
        implements FavoriteListAdapter.OnPostChangeListener {
    @ViewById(R.id.pull_refresh_list)
    HorizontalScrollListView listView;
    @ViewById(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.empty_message)
    SmartisanBlankViewBBS emptyView;
    @ViewById(R.id.sort_pinned_header)
    View headerView;

    /**
     * Chosen once in initViews from listType. It may stay null for REPLYS_SECOND_LIST without
     * seeded data, which is why later updates check it.
     */
    BaseThreadAdapter adapter;
    /**
     * Shared by the UI-thread methods: refreshThreadList replaces it, appendThreadList adds to it
     * in place, and onThreadResult removes or edits rows in it.
     */
    List<ThreadBean> threadBeans;
    /**
     * Last page loaded, starting at 1. loadMore asks for pageIndex + 1, and only a non-empty page
     * moves it forward.
     */
    private int pageIndex = 1;
    /**
     * Only ever 0 (before any data), 20 or 30: a tpp of 0 gives 20, and any other tpp gives 30.
     */
    private int pageSize;
    /**
     * Subtracted from the page's item count in the 30-per-page footer check; reset to 0 once a
     * later page is appended.
     */
    private int topThreadCount;
    private ThreadListBean.ThreadForumBean forum;
    private ThreadListBean threadListBean;
    /**
     * Set by every openThread call and cleared in onStart, so a replies list reloads once after a
     * thread was opened from it.
     */
    private boolean needsReload = false;

    @Bean
    BbsApiClient2 threadService;

    @FragmentArg
    int forumId;
    @FragmentArg
    ThreadListUtils.ThreadListType listType;
    @FragmentArg
    String filter;
    @FragmentArg
    String sortType;
    @FragmentArg
    int userId;

    /**
     * Fills the pinned header with the first row's subject and the number of rows loaded. A null
     * first entry leaves the subject empty, and an empty or null list leaves the header untouched.
     */
    private void updateHeader() {
        if (null == threadBeans || threadBeans.size() <= 0) {
            return;
        }
        String header = "";
        if (threadBeans.get(0) != null) {
            header = threadBeans.get(0).getSubject();
        }
        TextView view = (TextView) headerView.findViewById(R.id.header_sort_tv);
        TextView text = (TextView) headerView.findViewById(R.id.header_replies_num);
        view.setText(String.format(getString(R.string.header_replies_theme), header));
        text.setText(String.format(getString(R.string.header_replies_nums), threadBeans.size()));
        headerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.replies_header_bg));
        headerView.setVisibility(View.VISIBLE);

    }

    /**
     * Hides the header for lastposts. For digest, replies, views and dateline it sets the matching
     * label and shows the header. Any other value shows the header with its text unchanged.
     */
    private void updateSortHeader() {
        if ("lastposts".equals(sortType)) {
            headerView.setVisibility(View.GONE);
        } else {
            TextView view = (TextView) headerView.findViewById(R.id.header_sort_tv);
            switch (sortType) {
                case "digest":
                    view.setText(R.string.header_sort_by_digest);
                    break;
                case "replies":
                    view.setText(R.string.header_sort_by_replies);
                    break;
                case "views":
                    view.setText(R.string.header_sort_by_browse);
                    break;
                case "dateline":
                    view.setText(R.string.header_sort_by_posttime);
                    break;
                default:
                    break;
            }
            headerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Gets the first-page result of reloadThreads. If the activity is gone or finishing, only
     * refreshLayout.finishRefresh() runs and the list is left alone.
     */
    @UiThread
    void refreshThreadList(ThreadListBean bean) {
        if (getActivity() == null || getActivity().isFinishing()) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            return;
        }

        // A null bean or a null list keeps the old rows and only shows the failure toast; the
        // refresh indicator is stopped either way.
        if (bean != null && bean.getThreadlist() != null) {
            threadBeans = bean.getThreadlist();
            // A full refresh restarts paging, so the next loadMore asks for page 2.
            pageIndex = 1;
            pageSize = bean.getTpp() == 0 ? 20 : 30;
            topThreadCount = bean.getNumOfTopThreads();
            forum = bean.getForum();
            updateFooterState(threadBeans.size());
            if (adapter != null) {
                adapter.setItems(threadBeans);
            }
        } else {
            MessageUtils.showResToast(R.string.refresh_failed);
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            listView.setScrollEnabled(true);
        }
    }

    /**
     * If the list reports a scrolled handle or is still scrolling, resets the handle and returns
     * true so the caller can treat the event as consumed; otherwise it returns false.
     */
    public boolean refreshState() {
        if (listView != null && (listView.isHandleScrolled() || listView.isScrolling())) {
            listView.resetHandle(true);
            return true;
        }
        return false;
    }

    @AfterViews
    void initViews() {
        // MAIN_LIST shares the default branch, so an unlisted type also gets the general adapter
        // and the sort header.
        switch (listType) {
            case MAIN_LIST:
            default:
                adapter = new GeneralListAdapter(getActivity(), threadBeans);
                emptyView.setPrimaryHint(R.string.threads_empty_primary);
                emptyView.setSecondaryHint(R.string.threads_empty_secondary);
                updateSortHeader();
                break;
            case THEMES_LIST:
                adapter = new ThreadListAdapter(getActivity(), threadBeans);
                emptyView.setImageResource(R.mipmap.thread_list_empty_themes_icon);
                emptyView.setPrimaryHint(R.string.themes_empty_primary);
                emptyView.setSecondaryHint(R.string.themes_empty_secondary);
                break;
            case REPLYS_LIST:
                adapter = new RepliesAdapter(getActivity(), threadBeans);
                emptyView.setImageResource(R.mipmap.thread_list_empty_themes_icon);
                emptyView.setPrimaryHint(R.string.replys_empty_primary);
                emptyView.setSecondaryHint(R.string.replys_empty_secondary);
                break;
            case REPLYS_SECOND_LIST:
                // This type reads the seeded threadListBean rather than threadBeans and turns off
                // pull-to-refresh; with no seeded data, no adapter is created here.
                if (threadListBean != null) {
                    adapter = new RepliesAdapter(getActivity(), threadListBean.getThreadlist());
                }
                updateHeader();
                refreshLayout.setEnableRefresh(false);
                emptyView.setImageResource(R.mipmap.thread_list_empty_themes_icon);
                emptyView.setPrimaryHint(R.string.replys_empty_primary);
                emptyView.setSecondaryHint(R.string.replys_empty_secondary);
                break;
            case FAVORITE_LIST:
                // This fragment is also registered as the adapter's OnPostChangeListener, which
                // leads into onPostChanged.
                adapter = new FavoriteListAdapter(getActivity(), threadBeans);
                ((FavoriteListAdapter) adapter).setPostChange(this);
                listView.setScrollEnabled(true);
                emptyView.setImageResource(R.mipmap.thread_list_empty_favourite_icon);
                emptyView.setPrimaryHint(R.string.favorite_empty_primary);
                emptyView.setSecondaryHint(R.string.favorite_empty_secondary);
                break;
            case FRIENDS_LIST:
                adapter = new FriendListAdapter(getActivity(), threadBeans);
                emptyView.setImageResource(R.mipmap.thread_list_empty_friends_icon);
                emptyView.setPrimaryHint(R.string.friends_empty_primary);
                emptyView.setSecondaryHint(R.string.friends_empty_secondary);
                break;
            case REMIND_LIST:
                adapter = new RemindAdapter(getActivity(), threadBeans);
                emptyView.setImageResource(R.mipmap.thread_list_empty_message_icon);
                emptyView.setPrimaryHint(R.string.remind_empty_primary);
                emptyView.setSecondaryHint(R.string.remind_empty_secondary);
                break;
        }

        BbsLog.debug(" initViews for " + listType);
        if (listType != ThreadListType.REPLYS_SECOND_LIST) {
            // Footer state is computed only when preloaded rows exist. The count comes from
            // threadListBean, which setThreadListData sets together with threadBeans.
            if (threadBeans != null && threadBeans.size() != 0) {
                updateFooterState(threadListBean.getThreadlist().size());
            }
        }

        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        refreshLayout.setOnLoadMoreListener(new FavoriteListLoadMoreListener(this))
                .setOnRefreshListener(new FavoriteListRefreshListener(this));
        listView.setOnItemClickListener(new FavoriteListItemClickListener(this));
        if (listType == ThreadListType.THEMES_LIST
                || listType == ThreadListType.MAIN_LIST
                || listType == ThreadListType.FAVORITE_LIST) {
            listView.setOnItemLongClickListener(new FavoriteListItemLongClickListener(this));
        }
    }

    @Background(id = "task_network")
    void loadMore() {
        // Runs off the UI thread. pageIndex is read but not changed here; appendThreadList
        // advances it only after a non-empty page arrives. Example: after the first page pageIndex
        // is 1, so this requests page 2, and a non-empty reply sets it to 2.
        ThreadListBean bean = ThreadListUtils.buildThreadListWithOffset(threadService, listType,
                forumId, sortType, pageIndex + 1, filter, userId);
        appendThreadList(bean);
    }

    @Background(id = "task_network")
    public void reloadThreads() {
        pageIndex = 1;
        ThreadListBean bean = ThreadListUtils.buildThreadListWithOffset(threadService,
                listType, forumId, sortType, pageIndex, filter, userId);
        refreshThreadList(bean);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only the replies list reloads on return, and only once per openThread.
        if (listType == ThreadListType.REPLYS_LIST && needsReload) {
            reloadThreads();
            needsReload = false;
        }
    }

    void openThread(ThreadBean bean) {
        // Set before any check, so even a null, hidden or blocked row still causes a reload on the
        // next onStart.
        needsReload = true;
        if (bean == null) {
            return;
        }

        if (bean.getHidden() == 1) {
            MessageUtils.showResToast(R.string.open_tid_privacy_msg);
            return;
        }
        long tid = -1;
        int animType = -1;
        // Each case picks the thread id and the slide animation. FRIENDS_LIST never opens
        // anything, and animType stays -1 except for favorites and reminders, which use 1.
        switch (listType) {
            case FRIENDS_LIST:
                return;
            case FAVORITE_LIST:
                tid = ((FavoriteBean) bean).getTid();
                animType = 1;
                break;
            case REMIND_LIST:
                RemindBean rb = (RemindBean) bean;
                // Reminders whose from_idtype carries either moderation marker show their own
                // toast instead of opening.
                if (rb.getFrom_idtype().contains("moderate_删除")) {
                    MessageUtils.showResToast(R.string.remind_tid_deteted_msg);
                    return;
                }
                if (rb.getFrom_idtype().contains("moderate_关闭")) {
                    MessageUtils.showResToast(R.string.remind_tid_closed_msg);
                    return;
                }
                tid = rb.getTid();
                animType = 1;
                break;
            case THEMES_LIST:
            case REPLYS_LIST:
            case REPLYS_SECOND_LIST:
                tid = bean.getTid();
                if (bean.getShowType() == -1) {
                    MessageUtils.showResToast(R.string.remind_tid_deteted_msg);
                    return;
                }
                break;
            case MAIN_LIST:
            default:
                tid = bean.getTid();
                break;
        }

        Intent intent = null;
        // Second-level replies and reminders jump to the row's own pid. Other lists jump to the
        // first attached reply's pid when one exists; otherwise no JumpPid is sent.
        if (listType == ThreadListType.REPLYS_SECOND_LIST || listType == ThreadListType.REMIND_LIST) {
            intent = new Intent(getActivity(), DetailsActivity_.class);
            intent.putExtra("JumpPid", bean.getPid());
        } else {
            intent = new Intent(getActivity(), DetailsActivity_.class);
            if (bean.getRepliesBeans() != null && bean.getRepliesBeans().size() > 0 && bean.getRepliesBeans().get(0) != null) {
                intent.putExtra("JumpPid", bean.getRepliesBeans().get(0).getPid());
            }
        }
        intent.putExtra("LoadTid", tid);
        // HasFavourite is true only for the favorites list; onThreadResult reads an extra with the
        // same key.
        intent.putExtra("HasFavourite", listType == ThreadListType.FAVORITE_LIST);
        ActivityTransition.startWithSlideAnim(getActivity(), intent, false, animType);
    }

    /**
     * Seeds the list without a fetch and needs a non-null data. It also keeps the whole bean in
     * threadListBean, which initViews reads, and leaves pageIndex unchanged.
     */
    public void setThreadListData(ThreadListBean data) {
        threadBeans = data.getThreadlist();
        threadListBean = data;
        topThreadCount = data.getNumOfTopThreads();
        pageSize = data.getTpp() == 0 ? 20 : 30;

        forum = data.getForum();
    }

    /**
     * Calls removeFavorite off the UI thread, then passes the response and the row position to
     * showFavoriteResult on the UI thread.
     */
    @Background(id = "task_network")
    void favoriteThread(long tid, int position) {
        ResponseMsgeBean bean = threadService.removeFavorite(tid);
        showFavoriteResult(bean, position);
    }

    /**
     * Decides whether more pages can load. Lists of at most minSize rows (6, or 7 for favorites
     * and reminders) just end load-more. With 30 per page, loading ends when a lastposts page held
     * fewer than 30 non-top rows or when all of forum.getThreadCount() are loaded; otherwise
     * load-more is enabled. Example: countItem 32 and topThreadCount 5 under lastposts give 27 <
     * 30, so loading ends. With 20 per page, fewer than 20 items ends it. A pageSize of 0 changes
     * nothing.
     */
    public void updateFooterState(int countItem) {
        int minSize;
        switch (listType) {
            default:
                minSize = 6;
                break;
            case FAVORITE_LIST:
            case REMIND_LIST:
                minSize = 7;
                break;
        }
        if (threadBeans != null && threadBeans.size() <= minSize) {
            refreshLayout.finishLoadMore();
        } else if (pageSize == 30) {
            if ((countItem - topThreadCount) < pageSize
                    && "lastposts".equals(sortType)) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            } else if (threadBeans.size() >= forum.getThreadCount()) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        } else if (pageSize == 20
                && countItem < pageSize) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Rows already present by containsThread are skipped. An empty page leaves pageIndex
     * unchanged. refreshLayout.finishLoadMore() and finishRefresh() are called on every path except a finishing activity.
     */
    @UiThread
    void appendThreadList(ThreadListBean bean) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (bean != null) {
            List<ThreadBean> items = bean.getThreadlist();
            if (items != null && items.size() != 0) {
                pageIndex += 1;
                forum = bean.getForum();
                pageSize = bean.getTpp() == 0 ? 20 : 30;
                // Appended pages are not offset by top threads in updateFooterState.
                topThreadCount = 0;
                for (ThreadBean threadBean : items) {
                    // Rows already shown are skipped, but updateFooterState below still gets the
                    // raw page size, duplicates included.
                    if (!ThreadListUtils.containsThread(threadBean, threadBeans)) {
                        threadBeans.add(threadBean);
                    }
                }
                updateFooterState(items.size());
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                refreshLayout.finishLoadMore();
                MessageUtils.showResToast(R.string.loadmore_no_data);
            }

        } else {
            // A null bean means the request failed; rows and pageIndex stay as they were.
            MessageUtils.showResToast(R.string.loadmore_failed);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * Applies a returned Intent to one row. It needs a Tid extra of 0 or more, and list types
     * other than favorites and reminders ignore it.
     */
    public void onThreadResult(Intent data) {
        if (!data.hasExtra("Tid")) {
            return;
        }
        long tid = data.getLongExtra("Tid", -1);
        if (tid < 0) {
            return;
        }

        ThreadBean thread;
        switch (listType) {
            case FAVORITE_LIST:
                // A missing HasFavourite counts as true, so the row is removed only when the extra
                // is explicitly false.
                boolean hasFavorite = data.getBooleanExtra(
                        "HasFavourite", true);
                if (!hasFavorite) {
                    thread = findThread(tid);
                    if (thread != null) {
                        threadBeans.remove(thread);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case REMIND_LIST:
                if (!data.hasExtra("IsNew")) {
                    return;
                }
                // Only an IsNew of 0 updates the reminder row; the default of 1 leaves it
                // unchanged.
                int flag = data.getIntExtra("IsNew", 1);
                if (flag == 0) {
                    thread = findThread(tid);
                    if (thread != null) {
                        ((RemindBean) thread).setIsnew(flag);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Linear scan that returns the first row with this tid, or null when none matches.
     */
    private ThreadBean findThread(long tid) {
        for (ThreadBean bean : threadBeans) {
            if (tid == bean.getTid()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Returns false without sending a request when the login check fails (that check may redirect)
     * or when offline. A return of true means the background removal has been queued.
     */
    @Override
    public boolean onPostChanged(long tid, int pos) {
        if (!CommonUtils.checkLoginOrRedirect((Context) getActivity(),
                R.string.usercenter_no_login_message_favorite)) {
            return false;
        }
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            MessageUtils.showResToast(R.string.no_network_dialog_message);
            return false;
        }
        favoriteThread(tid, pos);
        return true;
    }

    @UiThread
    void showFavoriteResult(ResponseMsgeBean bean, int position) {
        // Code 0 means success: the row's handle is removed with an animator listener that carries
        // the position. Any other code shows the server's message string.
        if (bean.getCode() == 0) {
            listView.removeHandle(new FavoriteRemoveAnimatorListener(this, position));
            MessageUtils.showResToast(R.string.details_unfav_success);
        } else {
            MessageUtils.showToast(bean.getMessagestr());
        }
    }
}
