/*
 * Shows one page of a forum thread: a list header with the author, subject, counts and the opening
 * post rendered in a WebView, the replies as list rows, and a page selector footer when the thread
 * spans more than one page. The host passes the first page and a DetailsCallback through setData
 * before the views exist. refreshState then builds the header and footer and binds the data. Sort
 * order is kept in the callback; changing it reloads the page on a background task and replaces
 * the reply rows on the UI thread. loadPageInBackground fetches a given page and onDetailsLoaded
 * rebinds everything, while page changes themselves are handed to the callback.
 */
package com.draberen.bbs.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberen.bbs.R;
import com.draberen.bbs.activity.BaseActivity;
import com.draberen.bbs.activity.PictureViewActivity_;
import com.draberen.bbs.adapter.ReplyListAdapter;
import com.draberen.bbs.beans.DetailListBean;
import com.draberen.bbs.beans.RepliesBean;
import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.network.BbsApiClient2;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.DateUtils2;
import com.draberen.bbs.utils.MessageUtils;
import com.draberen.bbs.utils.PostHtml;
import com.draberen.bbs.utils.ShareUtils;
import com.draberen.bbs.utils.TrackerAgent;
import com.draberen.bbs.utils.UserUtils;
import com.draberen.bbs.widget.ForTrinityWebView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.details_content_fragment)
public class DetailsFragment extends BaseStatefulFragment implements View.OnClickListener {
    @FragmentArg
    long threadId;
    @FragmentArg
    int currentPage;
    /**
     * A value of 0 turns the automatic jump off.
     */
    @FragmentArg
    long targetPid; // reply to jump to automatically
    /**
     * List position of the target reply, counting header rows, or -1 when that reply is not on
     * this page.
     */
    int selection; // used to jump to the target position
    /**
     * When true, one delayed scroll is posted after the opening post finishes loading, or at bind
     * time if the page has no opening post; it is then cleared so it fires at most once.
     */
    @FragmentArg
    boolean pendingScroll = false;
    @FragmentArg
    boolean manageMode;

    /**
     * Derived from the reply count and page size in computePageCount; stays 0 while there is no
     * data.
     */
    private long pageCount;
    /**
     * Must be set through setData before refreshState or any reload runs, since updateOrderIcon,
     * refreshState and onDetailsLoaded call it without a null check.
     */
    private DetailsCallback callback;
    private DetailListBean detailBean;
    private ReplyListAdapter adapter;
    /**
     * Created lazily by loadReplyContent and reused across pages until releaseArticleWebView
     * destroys it.
     */
    private ForTrinityWebView webView;
    private View footerView;
    private TextView currentPageView, maxPageView, lastPageButton, nextPageButton;
    private TextView deleteForumView, forbidIpView, forbidLoginView, forbidPostReplyView;
    private LinearLayout contentContainer, pageSigLayout;
    private View replyOrderView;
    private TextView replyNumView, browseNumView, selectOrderView;
    private TextView subjectView, phoneNameView, nameView, dateView;
    ImageView headIconView;
    private ImageView userLevelView;
    private ImageView bugStatusView;

    @ViewById(R.id.pull_refresh_list)
    ListView listView;
    @ViewById(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.empty_message)
    View emptyView;

    @Bean
    BbsApiClient2 detailsRepository;

    /**
     * Downloaded image files keyed by their URL; DetailWebViewClient serves WebView requests for
     * those URLs from these files.
     */
    Map<String, File> imageFiles = new HashMap<String, File>();

    /**
     * Searches the adapter rows for the reply whose pid equals targetPid and adds the header count
     * to get the list position. For example, a match at adapter row 3 with one header row gives
     * selection 4. The scroll and position listeners are installed only when a match is found.
     */
    private void autoJumpToFloor() {
        BbsLog.debug("auto jump to the special floor. mPid = " + targetPid);
        if (targetPid == 0 || listView == null)
            return;
        selection = -1;
        int itemCount = adapter.getCount();
        for (int i = 0; i < itemCount; i++) {
            RepliesBean item = (RepliesBean) adapter.getItem(i);
            if (item != null && targetPid == item.getPid()) {
                selection = i + listView.getHeaderViewsCount();
                break;
            }
        }
        BbsLog.debug("auto jump to the special floor. mSelection = " + selection);
        if (selection < 0)
            return;
        listView.setSelection(selection);
        listView.setOnScrollListener(new ScrollListener(this));
        adapter.setListener(new ListPositionListener(this));
    }

    private void bindThreadData() {
        List<RepliesBean> threadReplies = new ArrayList<RepliesBean>();
        ThreadBean threadBean = detailBean.getThreadBean();
        threadReplies.addAll(detailBean.getRepliesBeanList());
        // The first bean is the opening post only when getFirst() is 1; it is removed from the
        // copied row list so it appears in the header WebView instead. The list must not be empty,
        // and both callers check this first.
        RepliesBean firstReplyBean = threadReplies.get(0);
        if (firstReplyBean.getFirst() == 1) {
            threadReplies.remove(0);
        }
        // The header views must already exist from setupHeaderViews; updatePageIndicator touches
        // the footer views only when there is more than one page.
        bindThreadHeader(threadBean);
        bindFirstReply(firstReplyBean);
        updateReplyCount(threadReplies);
        bindReplyList(threadBean, threadReplies);
        updateOrderIcon();
        updatePageIndicator();
    }

    /**
     * Detaches and destroys the WebView so that the next opening post builds a fresh one in
     * loadReplyContent.
     */
    private void releaseArticleWebView() {
        BbsLog.debug("clear article webview, release heap.");
        if (contentContainer != null)
            contentContainer.removeAllViews();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Inflates the header once, adds it to the list, stores its child views and finally sets up
     * the footer.
     */
    private void setupHeaderViews() {
        View headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.details_header_content, null);
        listView.addHeaderView(headerView);

        forbidIpView = (TextView) headerView.findViewById(R.id.forbid_ip);
        forbidIpView.setOnClickListener(new IpForbidClickListener(this));
        forbidLoginView = (TextView) headerView.findViewById(R.id.forbid_login);
        forbidLoginView.setOnClickListener(new LoginForbidClickListener(this));
        forbidPostReplyView = (TextView) headerView.findViewById(R.id.forbid_post_reply);
        forbidPostReplyView.setOnClickListener(new PostForbidClickListener(this));
        deleteForumView = (TextView) headerView.findViewById(R.id.delete_forum);
        deleteForumView.setOnClickListener(new DeleteConfirmClickListener(this));
        // The moderation buttons stay hidden unless manageMode is set, but their click listeners
        // are attached in both cases.
        if (manageMode) {
            headerView.findViewById(R.id.manage_buttons_container).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.manage_buttons_shadow).setVisibility(View.VISIBLE);
        }

        headIconView = (ImageView) headerView.findViewById(R.id.digest_iv_head_icon);
        userLevelView = (ImageView) headerView.findViewById(R.id.iv_user_level);
        nameView = (TextView) headerView.findViewById(R.id.digest_tv_name);
        dateView = (TextView) headerView.findViewById(R.id.digest_tv_date);
        bugStatusView = (ImageView) headerView.findViewById(R.id.digest_bugstatus_img);
        subjectView = (TextView) headerView.findViewById(R.id.digest_tv_subject);
        phoneNameView = (TextView) headerView.findViewById(R.id.floor_tv_phone_name);
        contentContainer = (LinearLayout) headerView.findViewById(R.id.digest_content_webview);
        replyOrderView = headerView.findViewById(R.id.digest_content_reply_order);
        replyNumView = (TextView) replyOrderView.findViewById(R.id.detail_header_reply_num);
        browseNumView = (TextView) replyOrderView.findViewById(R.id.detail_header_browse_num);
        selectOrderView = (TextView) replyOrderView
                .findViewById(R.id.detail_header_reply_select_order);
        selectOrderView.setOnClickListener(this);
        setupFooterViews();
    }

    /**
     * Adds the divider and page selector only for threads with several pages; otherwise the footer
     * fields stay null, and updatePageIndicator returns early in that case.
     */
    private void setupFooterViews() {
        computePageCount();
        if (pageCount <= 1) {
            return;
        }
        View divider = LayoutInflater.from(getActivity()).inflate(R.layout.divider_item, null);
        listView.addFooterView(divider);
        footerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.details_footer_page_selector, null);
        listView.addFooterView(footerView);
        // 获取各个控件，并添加点击事件
        lastPageButton = (TextView) footerView.findViewById(R.id.detail_footer_page_last_btn);
        lastPageButton.setOnClickListener(this);
        nextPageButton = (TextView) footerView.findViewById(R.id.detail_footer_page_next_btn);
        nextPageButton.setOnClickListener(this);
        pageSigLayout = (LinearLayout) footerView.findViewById(R.id.detail_footer_page_sig);
        pageSigLayout.setOnClickListener(this);
        currentPageView = (TextView) footerView.findViewById(R.id.detail_footer_page_sig_current);
        maxPageView = (TextView) footerView.findViewById(R.id.detail_footer_page_sig_max);
    }

    /**
     * Runs ScrollToBottomTask 100 ms later on the list's message queue; nothing happens before the
     * list view exists.
     */
    private void scrollToSpecialFloorDelayed() {
        if (listView != null)
            listView.postDelayed(new ScrollToBottomTask(this), 100);
    }

    /**
     * Counts the opening post as one extra item and divides by the page size, rounding up.
     * Example: 45 replies at 20 per page gives 46 items, 46 % 20 = 6, so 3 pages; 39 replies gives
     * 40 items and exactly 2 pages. An unparsable reply count is treated as 0, which gives 1 page.
     * The page size from getCount() must be non-zero. currentPage is then clamped into
     * 1..pageCount.
     */
    private void computePageCount() {

        if (null == detailBean) {
            return;
        }
        long replies = 0;
        try {
            replies = Long.parseLong(detailBean.getThreadBean().getReplies());
        } catch (Exception e) {
            e.printStackTrace();
        }
        replies += 1;
        if (0 != replies % detailBean.getCount()) {
            pageCount = replies / detailBean.getCount() + 1;
        } else {
            pageCount = replies / detailBean.getCount();
        }
        if (currentPage <= 0) {
            currentPage = 1;
        } else if (currentPage > pageCount) {
            currentPage = (int) pageCount;
        }
    }

    /**
     * Uses the pageCount from the previous computation to decide, so a single-page thread never
     * touches the null footer fields. Numbers below 10 get a leading zero: page 3 of 12 shows "03"
     * and " / 12". Previous is disabled on page 1 and next on the last page, then both numbers go
     * to the callback.
     */
    private void updatePageIndicator() {
        if (pageCount <= 1) {
            return;
        }
        computePageCount();
        if (currentPage < 10) {
            currentPageView.setText("0" + currentPage);
        } else {
            currentPageView.setText("" + currentPage);
        }
        if (pageCount < 10) {
            maxPageView.setText(" / 0" + pageCount);
        } else {
            maxPageView.setText(" / " + pageCount);
        }

        if (currentPage == 1) {
            lastPageButton.setEnabled(false);
        } else {
            lastPageButton.setEnabled(true);
        }
        if (currentPage == pageCount) {
            nextPageButton.setEnabled(false);
        } else {
            nextPageButton.setEnabled(true);
        }
        if (null != callback) {
            callback.updatePage(currentPage, (int) pageCount);
        }
    }

    /**
     * Order 2 shows the selector unselected; any other order shows it selected.
     */
    private void updateOrderIcon() {
        if (callback.getCurrentOrder() == 2) {
            selectOrderView.setSelected(false);
        } else {
            selectOrderView.setSelected(true);
        }
    }

    /**
     * Runs once the views are injected. With no data it does nothing. A server message is shown as
     * a toast and the empty view is set, yet binding still continues if both the thread and its
     * replies are present.
     */
    @AfterViews
    void refreshState() {
        if (detailBean == null) {
            return;
        }

        if (detailBean.getResponseMsgeBean() != null) {
            MessageUtils.showToast(detailBean.getResponseMsgeBean().getMessagestr());
            listView.setEmptyView(emptyView);
            callback.onDataRefreshed(false, true, null);
        }
        ThreadBean threadBean = detailBean.getThreadBean();
        if (threadBean == null || detailBean.getRepliesBeanList().size() == 0) {
            return;
        }
        setupHeaderViews();
        bindThreadData();
        autoJumpToFloor();
    }

    /**
     * Reloads the current page with the callback's order after the user changes it. If the fetch
     * fails, the order change is undone on the UI thread; on success only the reply rows are
     * replaced.
     */
    @Background(id = "task_network")
    void fetchDetailsInBackground() {
        DetailListBean result = detailsRepository.getThreadListDetails2(threadId, currentPage,
                callback.getCurrentOrder());
        if (result == null) {
            toggleOrderOnUi();
            MessageUtils.showResToast(R.string.load_details_floor_failed);
        } else {
            refreshReplies(result);
        }
    }

    /**
     * Switches order 2 to 1 and any other value to 2, then redraws the icon.
     */
    @UiThread
    void toggleOrderOnUi() {
        if (2 == callback.getCurrentOrder()) {
            callback.setCurrentOrder(1);
        } else {
            callback.setCurrentOrder(2);
        }
        updateOrderIcon();
    }

    @Override
    public void onClick(View v) {
        // Blocks repeat taps on the clicked view for 1000 ms before any other check, including the
        // offline case.
        CommonUtils.disableClickTemporarily(v, 1000);
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            MessageUtils.showResToast(R.string.no_network_error);
            return;
        }
        switch (v.getId()) {
            case R.id.detail_header_reply_select_order:
                CommonUtils.disableClickTemporarily(v, 1000);
                if (null != callback) {
                    if (2 == callback.getCurrentOrder()) {
                        callback.setCurrentOrder(1);
                    } else {
                        callback.setCurrentOrder(2);
                    }
                    if (UserUtils.getUserPlan()) {
                        Map<String, Object> params = new HashMap<String, Object>(1);
                        // Sends sort 0 for order 2 and 1 otherwise, and only when
                        // UserUtils.getUserPlan() returns true.
                        params.put("sort", callback.getCurrentOrder() == 2 ? 0 : 1);
                        TrackerAgent.getInstance().reportEvent("A210013", params);
                    }
                    // The icon shows the new order before the fetch starts; if the fetch fails,
                    // toggleOrderOnUi switches it back.
                    updateOrderIcon();
                    fetchDetailsInBackground();
                }
                break;
            case R.id.detail_footer_page_last_btn:
                if (null != callback) {
                    // The page number is passed on as is; on page 1 updatePageIndicator has
                    // already disabled this button.
                    callback.onPageSelected(currentPage - 1);
                }

                Map<String, Object> eventMap = new HashMap<String, Object>(1);
                eventMap.put("page_flip", 0);
                TrackerAgent.getInstance().reportEvent("A210029", eventMap);
                break;
            case R.id.detail_footer_page_next_btn:
                if (null != callback) {
                    callback.onPageSelected(currentPage + 1);
                }
                eventMap = new HashMap<String, Object>(1);
                eventMap.put("page_flip", 1);
                TrackerAgent.getInstance().reportEvent("A210029", eventMap);
                break;
            case R.id.detail_footer_page_sig:
                if (null != callback) {
                    callback.onPageSigClicked();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseArticleWebView();
    }

    /**
     * The dateline must parse as a long, since unlike the view count it has no fallback. The view
     * count shown is the parsed value plus one, so "99" shows 100 and an unparsable value shows 1.
     * The phone name turns red only when phoneHighLight equals "1", and the status icon is hidden
     * when there is no icon URL.
     */
    private void bindThreadHeader(final ThreadBean bean) {
        UserUtils.loadUserHeadIcon(getActivity(), bean.getAuthorid(), bean.getAvatarUrl())
                .into(new HeadIconTarget(this, headIconView));

        headIconView.setOnClickListener(new AuthorClickListener(this, bean));
        if (!TextUtils.isEmpty(bean.groupicon)) {
            com.bumptech.glide.Glide.with(getActivity()).load(bean.groupicon).into(userLevelView);
        }
        nameView.setText(bean.getAuthor());
        long postTime = Long.parseLong(bean.getDateline());
        String timeStr = DateUtils2.formatTimestamp(postTime);
        dateView.setText(String.format(getString(R.string.details_createpost_date), timeStr));

        long browseCount = 0;
        String views = bean.getViews();
        try {
            browseCount = Long.parseLong(views);
        } catch (Exception e) {
            e.printStackTrace();
        }
        browseCount += 1;
        browseNumView.setText(String.format(getResources().getString(
                R.string.details_floor_browse_num), String.valueOf(browseCount)));
        browseNumView.setContentDescription(String.format(getResources().getString(
                R.string.hint_browse), String.valueOf(browseCount)));

        subjectView.setText(bean.getSubject());
        // set phone name info
        Resources resource = getActivity().getResources();
        int textColor = resource
                .getColor(R.color.details_reply_phone_name_text_color_gray);
        if (TextUtils.equals("1", bean.phoneHighLight)) {
            textColor = resource
                    .getColor(R.color.details_reply_phone_name_text_color_red);
        }
        String phoneName = null;
        if (!TextUtils.isEmpty(bean.phoneName)) {
            phoneName = getActivity().getString(R.string.details_phone_name_prefix) + bean.phoneName;
        }
        phoneNameView.setText(phoneName);
        phoneNameView.setTextColor(textColor);

        if (!TextUtils.isEmpty(bean.getIconUrl())) {
            com.bumptech.glide.Glide.with(getContext()).load(bean.getIconUrl()).into(bugStatusView);
            bugStatusView.setVisibility(View.VISIBLE);
        } else {
            bugStatusView.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the opening post when the page has one. Otherwise it removes any WebView left from
     * an earlier page and does the pending scroll right away, because no page-finished event will
     * follow.
     */
    private void bindFirstReply(RepliesBean bean) {
        if (bean.getFirst() == 1) {
            loadReplyContent(bean);
        } else {
            releaseArticleWebView();
            if (pendingScroll) {
                scrollToSpecialFloorDelayed();
                pendingScroll = false;
            }
        }
    }

    /**
     * Fetches targetPage with the callback's order, or with order 2 when no callback is set, and
     * passes the result to onDetailsLoaded on the UI thread even when it is null.
     */
    @Background(id = "task_network")
    void loadPageInBackground(int targetPage) {
        DetailListBean result;
        if (callback != null) {
            result = detailsRepository.getThreadListDetails2(threadId, targetPage,
                    callback.getCurrentOrder());
        } else {
            result = detailsRepository.getThreadListDetails2(threadId, targetPage, 2);
        }
        onDetailsLoaded(result);
    }

    /**
     * Skipped once the fragment is detached. It downloads the image through Glide and gives the
     * file, together with its URL, to DownloadCallback.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread
    void showImage(String imgUrl) {
        com.bumptech.glide.Glide.with(this).load(imgUrl).downloadOnly(new DownloadCallback(this, imgUrl));
    }

    /**
     * Drops the result if the activity is gone or finishing. Otherwise it ends the refresh
     * animation, stores the result, rebinds everything and tells the callback whether the page had
     * a thread and replies. A null result only shows a toast and keeps the old data.
     */
    @UiThread
    void onDetailsLoaded(DetailListBean result) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
        if (result != null) {
            detailBean = result;
            ThreadBean threadBean = result.getThreadBean();
            // detailBean has already been replaced at this point, even when the new page turns out
            // empty.
            if (threadBean == null || result.getRepliesBeanList().size() == 0) {
                MessageUtils.showResToast(R.string.refresh_failed);
                callback.onDataRefreshed(false, true, null);
            } else {
                bindThreadData();
                callback.onDataRefreshed(true, true, threadBean);
            }
        } else {
            MessageUtils.showResToast(R.string.refresh_failed);
        }
    }

    /**
     * Builds the WebView once and reuses it for later pages. Network images stay blocked until
     * onPageFinished unblocks them. Text zoom follows the system font scale; for example, a scale
     * of 1.15 gives 115.
     */
    private void loadReplyContent(RepliesBean bean) {
        if (webView == null) {
            webView = new ForTrinityWebView(getActivity());
            // Page scripts reach JsBridge under the name mWebViewImageListener.
            webView.addJavascriptInterface(new JsBridge(getActivity()), "mWebViewImageListener");
            webView.setWebViewClient(new DetailWebViewClient());
            webView.setOnLongClickListener(new LongClickListener());
            webView.setOnDragListener(((BaseActivity) getActivity()).getDragListenerForBigScreen());
            configureWebView(webView);
            contentContainer.addView(webView);
        }
        webView.getSettings().setBlockNetworkImage(true);
        int zoom = (int) (getResources().getConfiguration().fontScale * 100);
        webView.getSettings().setTextZoom(zoom);
        webView.loadDataWithBaseURL(null, PostHtml.buildReplyHtml(bean), "text/html", "UTF-8", null);
    }

    private void configureWebView(WebView webView2) {
        webView2.setVerticalScrollBarEnabled(false);
        webView2.setHorizontalScrollBarEnabled(false);
        WebSettings ws = webView2.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setBuiltInZoomControls(false);
        ws.setDomStorageEnabled(true);
        ws.setAppCacheEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    /**
     * The first bind creates the adapter, turns load-more off and wires the refresh listeners;
     * later binds only swap the rows.
     */
    private void bindReplyList(ThreadBean bean, List<RepliesBean> replies) {
        if (adapter != null) {
            adapter.setReplies(replies);
        } else {
            adapter = new ReplyListAdapter(getActivity(), replies, bean.getFid());
            listView.setAdapter(adapter);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnLoadMoreListener(new UserCenterRefreshListener(this))
                    .setOnRefreshListener(new ThreadListRefreshListener(this));
        }
    }

    /**
     * The count shown comes from the thread's reply count string, not from the size of this page's
     * list.
     */
    private void updateReplyCount(List<RepliesBean> replies) {
        if (replies.size() <= 0) {
            replyOrderView.setVisibility(View.GONE);
        } else {
            replyOrderView.setVisibility(View.VISIBLE);
            String replyNumText = String.format(getString(R.string.details_floor_reply_num),
                    detailBean.getThreadBean().getReplies());
            replyNumView.setText(replyNumText);
        }
    }

    /**
     * Replaces detailBean and the adapter rows only, leaving the header, page indicator and
     * WebView as they were. A null result clears the list. Unlike bindThreadData, it removes the
     * opening post from the bean's own list instead of a copy. The adapter must already exist.
     */
    @UiThread
    void refreshReplies(DetailListBean result) {
        detailBean = result;
        List<RepliesBean> threadReplies = new ArrayList<RepliesBean>();
        if (result != null) {
            threadReplies = result.getRepliesBeanList();
            RepliesBean firstReplyBean = threadReplies.get(0);
            if (firstReplyBean.getFirst() == 1) {
                threadReplies.remove(0);
            }
        }
        adapter.setReplies(threadReplies);
    }

    public void setData(DetailListBean headerBean, DetailsCallback callback) {
        this.callback = callback;
        detailBean = headerBean;
    }

    /**
     * Unblocks images once the page is loaded, serves cached image files, and keeps link taps from
     * navigating inside the WebView.
     */
    private class DetailWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Images load only after the HTML is in place.
            webView.getSettings().setBlockNetworkImage(false);
            if (pendingScroll) {
                scrollToSpecialFloorDelayed();
                pendingScroll = false;
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            if (imageFiles.containsKey(url)) {
                BbsLog.debugWithTag("DetailsFragment", "shouldInterceptRequest hit:" + url);
                File file = imageFiles.get(url);
                try {
                    response = new WebResourceResponse("image/jpeg", "UTF8",
                            new FileInputStream(file));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return response;
            }
            return response;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean handled = false;
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                // 正则简单匹配判断一下给定的url是不是外链
                if (!url.matches("^http://forum.example/thread-[0-9]+-[0-9]+-[0-9]+.html[\\s\\S]*")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    handled = true;
                } else {
                    handled = true;
                }
            }
            return handled;
        }
    }

    /**
     * For an image inside a link, it shares the hit's extra string as text; for a plain image, it
     * shares the image URL. Unknown and other hit types return false, so the default long press
     * handling goes on.
     */
    private class LongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            WebView webView = (WebView) v;
            WebView.HitTestResult result = webView.getHitTestResult();
            if (null != result) {
                BbsLog.debug("onLongClick result.getType()= " + result.getType());
                int type = result.getType();
                if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }
                String extra = result.getExtra();
                if (type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    return ShareUtils.shareText(v, DetailsFragment.this.getActivity()
                            .getApplicationContext(), extra);
                } else if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    return ShareUtils.shareImageUrl(v, DetailsFragment.this.getActivity()
                            .getApplicationContext(), extra);
                }
            }
            return false;
        }
    }

    public class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void loadImage(String url) {
            BbsLog.debug("loadImage:" + url);

            if (!TextUtils.isEmpty(url)) {
                showImage(url);
            }
        }

        @JavascriptInterface
        public void onImageClick(String imageUrls, int currentImageIndex) {
            BbsLog.debug("onImageClick--currIndex= " + currentImageIndex);
            Intent intent = new Intent(context, PictureViewActivity_.class);
            intent.putExtra("imgeUrls", imageUrls);
            intent.putExtra("currentIndex", currentImageIndex);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openLink(String url) {
            BbsLog.debug("openLink:" + url);
            // Blocks repeat link taps on the WebView for 1000 ms before opening the link.
            CommonUtils.disableClickTemporarily(webView, 1000);
            CommonUtils.openLink(url, getActivity());
        }
    }

    /**
     * The order values used in this fragment are 1 and 2.
     */
    public interface DetailsCallback {
        void onDataRefreshed(boolean success, boolean DetailType, ThreadBean bean);

        void onPageSelected(int page);

        void onPageSigClicked();

        void updatePage(int current, int max);

        int getCurrentOrder();

        void setCurrentOrder(int order);
    }
}
