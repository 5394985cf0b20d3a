/*
 * Home tab: a focus-image carousel, hot forum tags and a daily sign-in button in a list header,
 * above a paged thread list. updateLoadMore builds the header and listeners; loadData fetches page
 * 1 in the background and bindHomeBean applies it on the UI thread, while loadNextPage fetches
 * currentPage + 1 and appendThreads merges it into threadList. The homeBean, threadList and
 * currentPage fields carry state between these calls, and updateRefreshState ends the refresh and
 * load-more animations once a page is short or the reported total is reached. First-page errors go
 * to handleError.
 */
package com.draberen.bbs.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberen.bbs.BBSApplication;
import com.draberen.bbs.BbsException;
import com.draberen.bbs.R;
import com.draberen.bbs.activity.DetailsActivity_;
import com.draberen.bbs.activity.GeneralThreadListActivity_;
import com.draberen.bbs.activity.MainActivity;
import com.draberen.bbs.adapter.HotForumAdapter;
import com.draberen.bbs.beans.FocusImageBean;
import com.draberen.bbs.beans.HomeBean;
import com.draberen.bbs.beans.HomeTodaySignBean;
import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.network.BbsApiClient2;
import com.draberen.bbs.utils.MessageUtils;
import com.draberen.bbs.utils.ThreadListUtils;
import com.draberen.bbs.utils.TrackerAgent;
import com.draberen.bbs.utils.UserUtils;
import com.draberen.bbs.widget.SlidingViewPager;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

import smartisan.app.IndicatorView;
import smartisan.widget.TitleBar;
import app.helper.ActivityTransition;

@EFragment(R.layout.hot_list_fragment)
public class HotListFragment extends BaseListFragment {

    @ViewById(R.id.pull_refresh_list)
    ListView threadListView;

    @ViewById(R.id.title_bar)
    TitleBar titleBar3;

    @ViewById(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Bean
    BbsApiClient2 homeRepository;

    /**
     * Last page-1 data that was bound; bindHomeBean compares against it to skip an unchanged
     * rebind, and handleError uses its null state to choose the error page over a toast.
     */
    private HomeBean homeBean;

    List<FocusImageBean> focusImages;

    /**
     * Threads shown in the list; replaced by bindHomeBean and grown by appendThreads.
     */
    private List<ThreadBean> threadList;

    HotForumAdapter threadAdapter;

    SlidingViewPager focusPager;

    private IndicatorView focusIndicator;

    private View headerView;

    private ViewGroup hotTagsContainer;

    TextView todaySignButton;

    /**
     * True once today's sign-in is done, which the button shows with its disabled style.
     */
    boolean todaySignEnabled = false;

    /**
     * Last page loaded; loadData resets it to 1, and appendThreads advances it only after a
     * non-empty page.
     */
    private int currentPage = 1;

    /**
     * Lets bindFocusImages set the indicator for the first set of images only.
     */
    private boolean firstLoad = true;

    /**
     * 绑定热门标签到 UI 中的 TextView
     */
    private void bindHotTags() {
        // At least four recommended forums are needed; with fewer, the tags keep whatever they
        // showed before.
        if (homeBean != null && homeBean.recommendForumList != null && homeBean.recommendForumList.size() >= 4) {
            for (int i = 0; i < 4; i++) {
                // Tags sit at children 1 to 4 of the container; child 0 is skipped, and children
                // that are not TextViews are left alone.
                View hotTagView = hotTagsContainer.getChildAt(i + 1);
                if (hotTagView instanceof TextView) {
                    final HomeBean.HotTagBean hotTag = homeBean.recommendForumList.get(i);
                    final int id = i;
                    TextView textView = (TextView) hotTagView;
                    textView.setText(hotTag.name);
                    hotTagView.setOnClickListener(new HotTagClickListener(HotListFragment.this,id,hotTag));
                }
            }
        }
    }

    /**
     * Keeps the indicator in step with the carousel page that is showing.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            focusIndicator.setPageCountAndCurrent(focusImages.size(), position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Builds one carousel page per focus image; pages are plain views added to and removed from
     * the container, so isViewFromObject compares identity.
     */
    class FocusImagePagerAdapter extends PagerAdapter {

        final HotListFragment fragment = HotListFragment.this;

        @Override
        public int getCount() {
            return focusImages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // When the activity is gone, nothing is inflated or added and null is returned.
            if(getActivity() == null || getActivity().isFinishing()){
                return null;
            }
            View view = getActivity().getLayoutInflater().inflate(R.layout.hot_list_focus_image, null);
            ImageView slideImageView = view.findViewById(R.id.slide_focus_image);
            ProgressBar progress = view.findViewById(R.id.slide_focus_image_progress);
            // The content description carries a 1-based page number, so position 0 reads as page
            // 1.
            slideImageView.setContentDescription(getResources().getString(R.string.hint_headimage, String.valueOf(position + 1)));

            // ProgressImageTarget receives the progress bar along with the image view, so loading
            // feedback is tied to this page.
            com.bumptech.glide.Glide.with(getActivity()).load(focusImages.get(position).getImgUrl())
                    .into(new ProgressImageTarget(FocusImagePagerAdapter.this, slideImageView, progress));
            // 点击事件
            slideImageView.setOnClickListener(new FocusImageClickListener(this,position));

            container.addView(view);
            return view;
        }

        /**
         * Reports a carousel click with the image's id, link type and target URL.
         */
        final void trackFocusClick(FocusImageBean bean) {
            HashMap map = new HashMap<>(4);
            map.put("id", bean.getId());
            map.put("linkType", bean.getLinkType());
            map.put("url", bean.getUrl());
            TrackerAgent.getInstance().reportEvent("A210016", map);
        }

        /**
         * No state is saved or restored, so pages are always rebuilt from focusImages.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }
    }

    private void bindFocusImages() {
        int totalCount = focusImages.size();
        // A single image cannot be swiped; the pager scrolls only with two or more.
        if (totalCount <= 1) {
            focusPager.setScrollable(false);
        } else {
            focusPager.setScrollable(true);
        }
        // A fresh adapter and page listener are attached on every bind.
        FocusImagePagerAdapter adapter = new FocusImagePagerAdapter();
        focusPager.setAdapter(adapter);
        focusPager.setOnPageChangeListener(new PageChangeListener());

        // The indicator count is set only on the first bind; after later binds it changes only
        // when onPageSelected fires.
        if (firstLoad) {
            focusIndicator.setPageCountAndCurrent(totalCount, 0);
            firstLoad = false;
        }
    }

    @Background(id = "task_network")
    void getHomeTodaySign() {
        HomeTodaySignBean todaySignBean = homeRepository.getHomeTodaySign();
        if (todaySignBean != null) {
            Log.d("HotListFragment", todaySignBean.toString());
        } else {
            Log.d("HotListFragment", "todaySignBean is null");
        }
        // A success of "1" means signed now and "0" means already signed; either one puts the
        // button in its signed state.
        boolean signSuccess = (todaySignBean != null && TextUtils.equals(todaySignBean.success, "1")) ? true : false;
        boolean alreadySigned = (todaySignBean != null && TextUtils.equals(todaySignBean.success, "0")) ? true : false;

        if (signSuccess || alreadySigned) {
            setTodaySignEnabled(true);
            setTodaySignText(R.string.home_today_sign_sign_success);
            Activity activity = getActivity();

            // Lets MainActivity refresh its user center after a sign-in.
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).refreshUserCenterFragment2();
            }
        }

        // Shows the server's toast text; a null response shows the local failure message instead.
        if (todaySignBean != null) {
            MessageUtils.showToast("" + todaySignBean.toast);
        } else {
            MessageUtils.showResToast(R.string.home_today_sign_sign_fail);
        }
    }

    @Override
    public int getTabIconRes() {
        return R.drawable.bbs_tabbar_home_icon_selector;
    }

    /**
     * Nothing to refresh here; loading is driven by loadData and the refresh listeners.
     */
    @Override
    void refreshState() {

    }

    @Override
    public String getTabTitle() {
        return BBSApplication.getBbsContext().getString(R.string.title_hot_list_fragment);
    }

    @Override
    public void cancelTasks() {
        // Cancels only loadData's task id; next-page and sign-in requests run under
        // "task_network".
        BackgroundExecutor.cancelAll("task_HotListFragment", true);
    }

    @AfterViews
    void updateLoadMore() {
        setupTitleBar(titleBar3, true);

        // The header holds the carousel, indicator, sign button and hot tags; it is added to the
        // list before bindHomeBean sets any adapter.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.hot_image_slide_layout, null);
        focusIndicator = headerView.findViewById(R.id.home_indicator_view);
        focusPager = headerView.findViewById(R.id.home_slide_image);

        threadListView.addHeaderView(headerView);
        /**
         * 长按事件
         */
        threadListView.setOnItemLongClickListener(new ThreadItemLongClickListener(this));

        //设置上啦刷新，下拉加载的监听
        refreshLayout.setOnLoadMoreListener(new HomeLoadMoreListener(this))
                .setOnRefreshListener(new HomeRefreshListener(this));

        threadListView.setOnItemClickListener(new HomeItemClickListener(this));

        todaySignButton = headerView.findViewById(R.id.home_today_sign);
        todaySignButton.setOnClickListener(new HomeSignClickListener(this));

        hotTagsContainer = headerView.findViewById(R.id.home_hot_tags_container);

        // The progress view stays until bindHomeBean receives data or an error path runs.
        showProgressFragment();
        loadData();

        /*
          使MainActivity恢复到非搜索模式
         */
        Activity activity = getActivity();
        // Leaves MainActivity's search mode if it is still set.
        if (activity instanceof MainActivity && !activity.isFinishing()) {
            MainActivity mainActivity = (MainActivity) activity;
            if (mainActivity.getShouldInSearchMode()) {
                mainActivity.setShouldInSearchMode(false);
            }
        }
    }

    @Override
    protected void onRetry() {
        //触发加载数据
        super.onRetry();
        // A retry reloads page 1.
        loadData();
    }


    @Override
    int getCurrentFid() {
        // This tab is not tied to a forum, so it reports fid 0.
        return 0;
    }

    @Override
    public ViewGroup createContent(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.hot_list_fragment, container, false);
    }

    /**
     * Requests the page after currentPage; an exception is only printed and null is passed on, so
     * appendThreads shows the failure toast and currentPage stays put, meaning the next attempt
     * asks for the same page.
     */
    @Background(id = "task_network")
    void loadNextPage() {
        HomeBean homeBean = null;
        try {
            homeBean = homeRepository.getHomeList(currentPage + 1);
        } catch (BbsException e1) {
            e1.printStackTrace();
        }
        appendThreads(homeBean);

    }

    @Background(id = "task_HotListFragment")
    public void loadData() {
        // When getNetworkPromotFirst returns true, no request is made and the progress view is
        // left as it is.
        if (UserUtils.getNetworkPromotFirst()) {
            return;
        }
        // Every reload restarts at page 1; after three pages currentPage drops back to 1.
        currentPage = 1;
        HomeBean newBean = null;
        try {
            newBean = homeRepository.getHomeList(currentPage);
        } catch (BbsException e1) {
            e1.printStackTrace();
            //显示错误页面
            handleError(e1.getErrorCode());
            return;
        }

        // If data exists from before or has just arrived, bindHomeBean takes over (a null new bean
        // there only shows a toast and keeps the old list); with neither, the error page is shown.
        if (homeBean != null || newBean != null) {
            //更新界面
            bindHomeBean(newBean);
        } else {
            showErrorFragment();
        }
    }

    /**
     * Opens the thread's detail page with its tid and a slide transition; a null thread is
     * ignored.
     */
    void containsThread(ThreadBean threadId) {
        if(threadId == null){
            return;
        }
        final Intent taskDetailIntent = new Intent(getActivity(), DetailsActivity_.class);
        taskDetailIntent.putExtra("LoadTid", threadId.getTid());
        ActivityTransition.startWithSlide(getActivity(), taskDetailIntent);

    }

    @UiThread
    void setTodaySignEnabled(boolean enabled) {
        // Posted UI work can arrive after the activity has started finishing, so it is dropped
        // then.
        if(getActivity() == null || getActivity().isFinishing()){
            return;
        }
        todaySignEnabled = enabled;
        // true marks the sign-in as done and gets the disabled text colour and yellow disabled
        // background; false gets the clickable style.
        if (!todaySignEnabled) {
            todaySignButton.setTextColor(getResources().getColor(R.color.home_today_sign_btn_enabled_text_color));
            todaySignButton.setBackgroundResource(R.drawable.home_today_sign_selector);
        } else {
            todaySignButton.setTextColor(getResources().getColor(R.color.home_today_sign_btn_disabled_text_color));
            todaySignButton.setBackgroundResource(R.drawable.home_today_sign_btn_disabled_yellow);
        }
    }

    @UiThread
    void setTodaySignText(int resId) {
        todaySignButton.setText(resId);
    }

    /**
     * Nothing is started once the activity is gone or finishing.
     */
    final void openForumThreadList(int fid, String name) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, GeneralThreadListActivity_.class);
            intent.putExtra("extra_fid", fid);
            intent.putExtra("extra_name", name);
            activity.startActivity(intent);
        }
    }

    /**
     * Reports a hot-tag click with the forum id and name.
     */
    final void trackHotTagClick(int fid, String name) {
        HashMap map = new HashMap<>(2);
        map.put("forum_id", fid);
        map.put("forum_name", name);
        TrackerAgent.getInstance().reportEvent("A210017", map);
    }

    /**
     * 主线程
     */
    @UiThread
    void appendThreads(HomeBean homeBean) {
        if(getActivity() == null || getActivity().isFinishing()){
            return;
        }
        if (homeBean != null) {
            final List<ThreadBean> threads = homeBean.getThreadlist();
            // currentPage advances only when the page actually holds threads.
            if (threads != null && threads.size() != 0) {
                currentPage++;
                // Called before the new threads are added, so it counts them through threadSize.
                updateRefreshState(threads.size(), false);
                for (ThreadBean item : threads) {
                    // Threads already in the list are skipped, so pages that overlap do not show
                    // an entry twice.
                    if (!ThreadListUtils.containsThread(item, threadList)) {
                        threadList.add(item);
                    }
                }
                if (threadAdapter != null) {
                    threadAdapter.notifyDataSetChanged();
                }
            } else {
                refreshLayout.finishLoadMore();
                MessageUtils.showResToast(R.string.loadmore_no_data);
            }
        } else {
            MessageUtils.showResToast(R.string.loadmore_failed);
        }
        // The load-more animation is always ended, whatever the outcome.
        refreshLayout.finishLoadMore();
    }

    /**
     * 主线程
     */
    @UiThread
    void bindHomeBean(HomeBean homeBean) {
        if(getActivity() == null || getActivity().isFinishing()){
            return;
        }
        if(actionButton!=null) {
            actionButton.setVisibility(View.VISIBLE);
        }

        // Ends the refresh animation before checking the result, so a failed refresh does not
        // leave it running.
        refreshLayout.finishRefresh();
        if (homeBean != null) {
            hideProgressFragment();
            // An equal bean means nothing changed, so the list, carousel and tags are left as they
            // are.
            if (this.threadList != null && this.homeBean.equals(homeBean)) {
                return;
            }
            // homeBean is replaced first, because the sign-in and hot-tag binding below read
            // this.homeBean.
            setmHomeBean(homeBean);
            this.focusImages = homeBean.getFocusImageList();
            this.threadList = homeBean.getThreadlist();

            if (focusImages != null && focusImages.size() != 0) {
                bindFocusImages();
            } else {
                // With no images the carousel's adapter is removed, so stale pages from an earlier
                // bind disappear.
                focusPager.setAdapter(null);
            }

            if (threadList != null && threadList.size() != 0) {
                // isFirstLoad is true because threadList already holds these threads.
                updateRefreshState(threadList.size(), true);
                // A new adapter is built on every bind, together with the hot news list from the
                // same bean.
                threadAdapter = new HotForumAdapter(getActivity(), threadList, this.homeBean.hotNewsList);
                threadListView.setAdapter(threadAdapter);
            } else {
                MessageUtils.showResToast(R.string.refresh_failed);
            }
            {
                // 显示签到的ui
                if (TextUtils.equals(this.homeBean.isSigned, "1")) {
                    // Only an isSigned of "1" shows the signed state; any other value offers the
                    // sign button.
                    setTodaySignEnabled(true);
                    setTodaySignText(R.string.home_today_sign_sign_success);
                } else {
                    setTodaySignEnabled(false);
                    setTodaySignText(R.string.home_hot_tag_today_sign);
                }
            }
            bindHotTags();

        } else {
            MessageUtils.showResToast(R.string.refresh_failed);
        }
    }

    /**
     * 设置homeBean
     */
    public void setmHomeBean(HomeBean homeBean) {
        this.homeBean = homeBean;
    }

    /**
     * The call is dropped while the fragment is detached, since both branches use the activity or
     * resources.
     */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread
    public void handleError(int wtfHint) {
        // Code 1 loads a web page; other codes end the refresh and show the error page or a toast.
        switch (wtfHint) {
            case 1:
                final String urlStr = homeRepository.getUrl(1);
                // The web page is loaded into the activity's progress container, stretched to full
                // size below the title bar; without that container the method returns early.
                final View container = getActivity().findViewById(R.id.progress_container);
                if (container == null) {
                    return;
                }
                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.topMargin = getResources().getDimensionPixelOffset(R.dimen.titlebar_height);
                loadNetworkUrl(R.id.progress_container, urlStr);
                break;
            default:
                refreshLayout.finishRefresh();
                // The error page is shown only when nothing was ever loaded; otherwise the old
                // content stays and a toast reports the failure.
                if (homeBean == null) {
                    showErrorFragment();
                } else {
                    MessageUtils.showResToast(R.string.refresh_failed);
                }
                break;
        }
    }

    /**
     * Ends both animations when a page has fewer than 30 threads or the list reaches the server's
     * thread count. A first load of 30 with a count of 30 gives 30 + 0 >= 30, so both end; a later
     * page of 30 with 30 shown and a count of 100 gives 30 + 30 = 60 < 100, so both keep going.
     */
    private void updateRefreshState(int threadSize, boolean isFirstLoad) {
        if (threadSize < 30) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            // On the first load threadList already includes the page; when appending, the new
            // threads are not in it yet, so they are added here.
            int leastSize = isFirstLoad ? 0 : threadSize;
            if (threadList.size() + leastSize >= homeBean.getThreadCount()) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    void loadThreadList2(String threadId, String authorId) {
        // The home list takes no order or theme: it is loaded again, and bindHomeBean ends the overlay.
        loadData();
    }

}
