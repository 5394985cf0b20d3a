/*
 * Adds an in-page thread search with sort and theme filters on top of a subclass's own thread
 * list. onCreateView inflates a shared frame, places the subclass's createContent view inside it,
 * and wires up the search bar, the dim background, the search result list and the theme panel.
 * Search requests go to a single-thread executor, so they run one after another off the UI thread,
 * and their results are posted back with runOnUi. Sort and theme changes reach the subclass
 * through cancelTasks followed by loadThreadList2. The searching flag blocks a second onSearch
 * until it is cleared.
 */
package com.draberen.bbs.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberen.bbs.R;
import com.draberen.bbs.activity.BaseActivity;
import com.draberen.bbs.activity.DetailsActivity_;
import com.draberen.bbs.adapter.GeneralListAdapter;
import com.draberen.bbs.adapter.PicListAdapter;
import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.beans.ThreadListBean;
import com.draberen.bbs.beans.ThreadTypeBean;
import com.draberen.bbs.network.BbsApiClient2;
import com.draberen.bbs.network.ConfigComponent;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.MessageUtils;
import com.draberen.bbs.utils.ThreadListUtils;
import com.draberen.bbs.utils.TrackerAgent;
import com.draberen.bbs.utils.UserUtils;
import com.draberen.bbs.widget.FlowLayout;
import com.draberen.bbs.widget.SearchBar;
import com.draberen.bbs.widget.SmartisanBlankViewBBS;

import app.helper.ActivityTransition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseListFragment extends BaseStatefulFragment implements SearchBar.SearchBarListener {

    /**
     * Search results that the result adapter and the item click listener read. A first page
     * replaces this list, later pages append to it, and containsThread scans it under lock.
     */
    volatile List<ThreadBean> threads;

    BbsApiClient2 dataService;

    BaseAdapter adapter;

    /**
     * A single worker thread, so search pages are fetched one at a time in the order they are
     * submitted. onDestroy shuts it down, and a submit after that is rejected.
     */
    private ExecutorService searchExecutor = Executors.newSingleThreadExecutor();

    protected SearchBar searchBar;

    protected ImageView listBackground;

    protected ListView searchResultList;

    SmartRefreshLayout searchRefreshLayout;

    protected View emptySearchView;

    protected RelativeLayout mainContentLayout;

    /**
     * Current sort key, one of the values set in onSortSelected. A theme change outside a search
     * reloads the list with it.
     */
    String sortMode = "lastposts";


    /**
     * The last query and its page. ThemesClickListener reruns both while a search is in progress,
     * and onSearch resets the page to 1.
     */
    String searchContent;
    int searchPage = 1;

    /**
     * Count reported by the last search result, parsed from its string. updateLoadMore compares it
     * against 30.
     */
    int threadCount;

    /**
     * Set true by showSearchBar and false by toggleSearchMode. handleBack and hideSearchBar act
     * only while it is true.
     */
    private boolean searchBarOpen = false;

    /**
     * openThreadDetail clears this flag and onResume sets it again. hideSearchBar dismisses only
     * while it is true, so the onStop caused by opening a thread leaves the search bar open.
     */
    protected boolean resumed = true;

    /**
     * Theme id to display name, taken from the last list with a type bean.
     */
    private HashMap<String,String> themeTypes;

    /**
     * Theme ids in the order they are shown, always led by "0" when built.
     */
    private ArrayList<String> themeKeys;

    protected RelativeLayout themesSelectLayout;

    protected FlowLayout themesFlowLayout;

    /**
     * Stays 0 until the first search. toggleSearchMode reports the time elapsed since it.
     */
    private long searchStartTime;

    boolean searching;

    /**
     * "0" means no theme is chosen. getThemeName shows the select prompt for it.
     */
    String themeId = "0";

    /**
     * Guards the scan in containsThread.
     */
    final Object lock = new Object();

    /**
     * Restores the default sort and the theme label, clears the theme to "0", and reloads through
     * switchSort with the progress view shown. The theme selector is shown only when
     * supportsThemes is true.
     */
    public void resetSearch() {
        searchBar.resetSortMode();
        ((TextView) searchBar.findViewById(R.id.searchbar_themes_select_tv)).setText(R.string.search_theme_type_select_text);
        themeId = "0";
        switchSort("lastposts", true);
        if (!supportsThemes()) {
            searchBar.hideThemesSelect();
        } else {
            searchBar.showThemesSelect();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Client used by the search path for postSearch.
        dataService = ConfigComponent.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The throwaway FrameLayout only supplies layout params. Because attachToRoot is false,
        // the returned view has no parent.
        View view =
                inflater.inflate(R.layout.base_list_fragment, new FrameLayout(getActivity()), false);
        FrameLayout host = (FrameLayout) view.findViewById(R.id.real_content_container);

        // The subclass's own list view goes into real_content_container and fills it, beneath the
        // shared search views.
        ViewGroup host2 = createContent(inflater, host);
        host.addView(host2, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Binds the base views and ends with the subclass's refreshState hook.
        initViews2(view);
        return view;
    }

    abstract ViewGroup createContent(LayoutInflater inflater, ViewGroup host);

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses an open search bar unless the stop came from opening a thread.
        hideSearchBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        searchExecutor.shutdown();
    }

    private void initViews2(View view) {
        searchBar = (SearchBar) view.findViewById(R.id.searchbar);
        searchBar.setmListener(this);

        listBackground = (ImageView) view.findViewById(R.id.list_background);
        // Dim overlay behind the search bar. It is made visible and clickable only while the
        // search bar is shown.
        listBackground.setOnClickListener(new ThreadListRetryClickListener(this));

   		searchRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout_search);
        // The search result views stay hidden until a first result arrives.
        searchRefreshLayout.setVisibility(View.GONE);

        searchResultList = (ListView) view.findViewById(R.id.list_result_search);
        searchResultList.setVisibility(View.GONE);
        searchResultList.setOnItemClickListener(new ThreadListItemClickListener(this));

        themesSelectLayout = (RelativeLayout) view.findViewById(R.id.searchbar_themes_select_content_rl);
        themesFlowLayout = (FlowLayout) view.findViewById(R.id.searchbar_themes_select_content);
        mainContentLayout = (RelativeLayout) view.findViewById(R.id.main_content_rl);

        emptySearchView = view.findViewById(R.id.empty_search);
        refreshState();
    }

    public void setSearchBarVisibility(int visibility) {
        if (searchBar != null) {
            searchBar.setVisibility(visibility);
        }
    }

    /**
     * Handles a first search page on the UI thread. It shows the result area, ends the refresh
     * spinner and parses the count. With a count above 0 it either builds an adapter or swaps in
     * the new threads. A count of 0 shows the empty view, and a null list shows a failure toast.
     * Either way the progress dialog is hidden and searching is cleared.
     */
    protected void updateThreadListOnUi(ThreadListBean list) {
        class ThreadListResultRunnable implements Runnable {

            final ThreadListBean list;

            ThreadListResultRunnable(ThreadListBean list) {
                this.list = list;
            }

            @Override
            public void run() {
                emptySearchView.setVisibility(View.GONE);
                searchRefreshLayout.setVisibility(View.VISIBLE);
                searchRefreshLayout.finishRefresh();
                searchRefreshLayout.setEnableLoadMore(true);
                searchResultList.setEnabled(true);
                if (list != null) {
                    threadCount = 0;
                    // The reset to 0 comes first so that the previous count is not kept if parsing
                    // fails inside Utils.
                    threadCount = Utils.parseInt(list.getCount());
                    if (threadCount > 0) {
                        if (adapter == null) {
                            searchResultList.setAdapter(null);
                            // Forum style "1" selects the picture adapter. Any other value,
                            // including null, selects the general one.
                            adapter = TextUtils.equals("1", list.getForum().getForumStyle())?
                                    new PicListAdapter(getActivity(), list.getThreadlist()) :
                                    new GeneralListAdapter(getActivity(),list.getThreadlist());
                            threads = list.getThreadlist();
                            emptySearchView.setVisibility(View.GONE);
                            searchRefreshLayout.setVisibility(View.VISIBLE);
                            searchResultList.setAdapter(adapter);
                        } else {
                            threads = list.getThreadlist();
                            adapter.notifyDataSetChanged();
                            searchResultList.setVisibility(View.VISIBLE);
                            searchRefreshLayout.setVisibility(View.VISIBLE);
                        }
                        updateLoadMore();
                    } else {
                        emptySearchView.setVisibility(View.VISIBLE);
                        searchRefreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    MessageUtils.showResToast(R.string.search_failed);
                }
                ((BaseActivity) getActivity()).hideProgress();
                searching = false;
            }
        }
        // runOnUi does nothing when the fragment is detached, so a late result is dropped.
        runOnUi(new com.draberen.bbs.ui.ThreadListResultRunnable(this, list));
    }

    /**
     * With 7 or fewer loaded threads only load-more is finished, for example 5 threads. Otherwise
     * a count below 30 ends both refresh and load-more, for example 20 threads with a count of 25.
     * With 20 threads and a count of 40 nothing is finished, so loading more stays open.
     */
    void updateLoadMore() {
        if (null != threads
                && threads.size() <= 7) {
            searchRefreshLayout.finishLoadMore();
        } else if (threadCount < 30) {
            searchRefreshLayout.finishRefresh();
            searchRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Merges a later search page on the UI thread. Threads whose tid is already shown are skipped.
     * A count of 0 leaves the list unchanged but still runs updateLoadMore, and a null list shows
     * a failure toast.
     */
    protected void updateMoreThreadsOnUi(ThreadListBean list) {
        class LoadMoreRunnable implements Runnable {

            private final ThreadListBean list;

            LoadMoreRunnable(ThreadListBean list) {
                this.list = list;
            }

            @Override
            public void run() {
                searching = false;
                threadCount = 0;
                if (list != null) {
                    threadCount = Utils.parseInt(list.getCount());
                    if (threadCount > 0) {
                        List<ThreadBean> networkThreads = list.getThreadlist();
                        for (ThreadBean item : networkThreads) {
                            //防止重复添加符合条件的threads
                            if (!containsThread(item)) {
                                threads.add(item);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    updateLoadMore();
                    searchRefreshLayout.finishRefresh();
                } else {
                    MessageUtils.showResToast(R.string.search_failed);
                }
                ((BaseActivity) getActivity()).hideProgress();
            }
        }
        runOnUi(new com.draberen.bbs.ui.LoadMoreRunnable(this, list));
    }

    /**
     * Linear scan comparing tids with ==. Each merged page therefore costs about the page size
     * times the list size.
     */
    private boolean containsThread(ThreadBean item) {
        synchronized (lock) {
            for (ThreadBean thread : threads) {
                if (thread.getTid() == item.getTid()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing for a null thread or a finishing or detached host. The tid is passed as the
     * "LoadTid" extra, and resumed is cleared so that the coming onStop keeps the search bar open.
     */
    protected void openThreadDetail(ThreadBean thread) {
        if (thread == null) return;
        Activity host = getActivity();
        if (host != null && !host.isFinishing()) {
            resumed = false;
            Intent intent = new Intent(host, DetailsActivity_.class);
            intent.putExtra("LoadTid", thread.getTid());
            ActivityTransition.startWithSlide(host, intent);
        }
    }

    abstract int getCurrentFid();

    /**
     * Returns true when back was consumed by cancelling an open search, so the caller should not
     * go back further.
     */
    public boolean handleBack() {
        if (searchBarOpen && searchBar != null) {
            searchBar.cancelSearch();
            return true;
        }
        return false;
    }

    protected void hideSearchBar() {
        if (searchBarOpen && resumed) {
            searchBar.dismiss();
        }
    }

    /**
     * Posts to the UI thread, or drops the runnable when no activity is attached.
     */
    void runOnUi(Runnable r) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(r);
        }
    }

    /**
     * The progress view appears only for user-driven changes. cancelTasks runs before
     * loadThreadList2 so that a load for the old order cannot finish after the new one.
     */
    private void switchSort(String type, boolean isUserOperate) {
        if (isUserOperate) {
            showProgressFragment();
        }
        this.sortMode = type;
        cancelTasks();

        loadThreadList2(type, themeId);
    }

    @Override
    public void toggleSearchMode(boolean active) {
        // Once set, searchStartTime is never reset here, so every later toggle reports the time
        // elapsed since the last onSearch.
        if (searchStartTime != 0) {
            Map<String, Long> params = new HashMap<String, Long>(1);
            params.put("usage_time", System.currentTimeMillis() - searchStartTime);
            TrackerAgent.getInstance().reportEvent("A210048", params);
        }
        if (!active) {
            // This branch restores the layout at once, without animation.
            mainContentLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            listBackground.setVisibility(View.GONE);
            listBackground.setClickable(false);
            // Dropping the adapter makes the next first-page result build a fresh one.
            adapter = null;
            searchResultList.setAdapter(null);
            searchResultList.setVisibility(View.GONE);
            searchRefreshLayout.setVisibility(View.GONE);
            emptySearchView.setVisibility(View.GONE);
            searchResultList.setEnabled(false);

            mainContentLayout.setTranslationY(0);
            themesSelectLayout.setVisibility(View.GONE);
            themesSelectLayout.setClickable(false);

            searchBarOpen = false;
        } else {
            // The content slides back to translationY 0 while the dim background fades from 0.6 to
            // 0. The layout params are restored, and the search views hidden, only after the
            // animation ends.
            ObjectAnimator marginAnim =
                    ObjectAnimator.ofFloat(mainContentLayout, "translationY", 0);
            ObjectAnimator alphaEnterAnim =
                    ObjectAnimator.ofFloat(listBackground, "alpha", 0.6f, 0f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(200);
            // A new AnimatorSet has no listeners, so this branch always runs here.
            if (animatorSet.getListeners() == null || animatorSet.getListeners().isEmpty()) {
                animatorSet.setInterpolator(new LinearInterpolator());
                animatorSet.addListener(new LayoutResetAnimatorListener(this));
            }

            animatorSet.play(marginAnim).with(alphaEnterAnim);
            // Started on the UI thread. searchBarOpen is cleared at once, before the animation
            // ends.
            runOnUi(new HideAnimatorSetStarter(animatorSet));
            searchBarOpen = false;
        }
    }

    @Override
    public void hideSearchResults(boolean failed) {
        if (failed) {
            if (emptySearchView.isShown()) {
                emptySearchView.setVisibility(View.GONE);
            }
            searchResultList.setVisibility(View.GONE);
            searchRefreshLayout.setVisibility(View.GONE);
        }
    }

    abstract void loadThreadList2(String type, String theme);

    @Override
    public void showSearchBar(int themeShowed) {

        // The content is made taller by one title bar height so that it still fills the screen
        // after sliding up by that amount. For example, 1800 px of content with a 144 px bar
        // becomes 1944 px tall, moved by -144.
        mainContentLayout.setLayoutParams(new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT,
                (int)(mainContentLayout.getHeight()+getResources().getDimension(R.dimen.titlebar_height))));

        ObjectAnimator marginAnim = ObjectAnimator.ofFloat(mainContentLayout, "translationY", -getResources().getDimension(R.dimen.titlebar_height));
        ObjectAnimator alphaExitAnim = ObjectAnimator.ofFloat(listBackground, "alpha", 0f, 0.6f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        if (animatorSet.getListeners() == null || animatorSet.getListeners().isEmpty()) {
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    listBackground.setVisibility(View.VISIBLE);
                    listBackground.setClickable(true);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }

        // With the theme panel requested, only the slide runs and the panel is filled. Otherwise
        // the slide runs together with the dim fade from 0 to 0.6, and the panel is hidden.
        if (themeShowed != 0) {
            if (UserUtils.getUserPlan()) {
                TrackerAgent.getInstance().onEvent("A210007");
            }
            animatorSet.play(marginAnim);
            showThemeSelect();
        } else {
            if (UserUtils.getUserPlan()) {
                Map<String, Object> params = new HashMap<String, Object>(1);
                // origin is 1 when the current fid is 0, and 0 otherwise.
                params.put("origin", getCurrentFid() == 0 ? 1 :0);
                TrackerAgent.getInstance().reportEvent("A210006", params);
            }
            animatorSet.play(marginAnim).with(alphaExitAnim);
            themesSelectLayout.setVisibility(View.GONE);
            themesSelectLayout.setClickable(false);
        }
        runOnUi(new ShowAnimatorSetStarter(animatorSet));
        // Set before the posted animation has started.
        searchBarOpen = true;
    }

    @Override
    public void hideKeyboard() {
        Activity activity = getActivity();
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only while the input method is active, using the search bar's
            // window token.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(searchBar.getWindowToken(),
                        0);
            }
        }
    }

    /**
     * Returns an empty string whenever no types are known, even for "0". With types loaded, "0"
     * gives the select prompt and any other key is looked up in the map, so an unknown key gives
     * null.
     */
    String getThemeName(String key) {
        if(themeTypes ==null || themeTypes.entrySet().size() == 0){
            return "";
        }else if("0".equals(key)) {
            return getString(R.string.search_theme_type_select_text);
        }else {
            return themeTypes.get(key);
        }
    }

    /**
     * Rebuilds the theme chips on every call. More than one key is needed, because the list always
     * starts with "0". Otherwise the blank view shows the empty hints without an image.
     */
    private void showThemeSelect(){
        SmartisanBlankViewBBS emptyView = (SmartisanBlankViewBBS)themesSelectLayout.findViewById(R.id.empty_message);
        themesSelectLayout.setVisibility(View.VISIBLE);
        themesFlowLayout.removeAllViews();
        if(themeKeys!=null && themeKeys.size()>1){
            emptyView.setVisibility(View.GONE);
            themesFlowLayout.setHorizontalSpacing(6f);
            themesFlowLayout.setVerticalSpacing(6f);
            TextView themeView ;
            String key;
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            for(int i=0;i<themeKeys.size();i++) {

                themeView = (TextView) inflater.inflate(R.layout.themes_radiobutton_layout, null);
                key = themeKeys.get(i);
                themeView.setText(getThemeName(key));
                themeView.setTag(key);
                // Only the chip whose key equals themeId is selected.
                if(key.equals(themeId)){
                    themeView.setSelected(true);
                }else {
                    themeView.setSelected(false);
                }
                themeView.setOnClickListener(new com.draberen.bbs.ui.ThemesClickListener(this));
                themesFlowLayout.addView(themeView);
            }
        }else{
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setPrimaryHint(R.string.themes_sort_empty_primary);
            emptyView.setImageViewVisibility(View.GONE);
            emptyView.setSecondaryHint(R.string.themes_sort_empty_secondary);
        }
    }

    void closeThemesSelect() {
        themesSelectLayout.setVisibility(View.GONE);
        themesSelectLayout.setClickable(false);
    }

    /**
     * Ignored while a search is pending. Empty input or no network shows a toast and leaves
     * searching false. Otherwise the flag is set before the page-1 request is submitted, the
     * keyboard is hidden and a progress dialog is shown.
     */
    @Override
    public void onSearch(String searchKeyValue) {
        if (searching) {
            return;
        }
        if (TextUtils.isEmpty(searchKeyValue)) {
            MessageUtils.showResToast(R.string.search_content_empty);
            return;
        } else if (!CommonUtils.isNetworkAvailable(getActivity())) {
            MessageUtils.showResToast(R.string.no_network_error);
            return;
        }
        searching = true;
        Map<String, String> params = new HashMap<String, String>(1);
        params.put("search_content", searchKeyValue);
        TrackerAgent.getInstance().reportEvent("A210050", params);
        searchStartTime = System.currentTimeMillis();
        TrackerAgent.getInstance().onEvent("A210023");
        searchPage = 1;
        searchContent = searchKeyValue;
        hideKeyboard();
        ((BaseActivity) getActivity()).showProgress(R.string.search_progress_msg);
        searchThreads(searchPage, searchKeyValue);
    }

    @Override
    public boolean onSortSelected(int id) {
        BbsLog.debugWithTag("BaseListFragment", "SearchBar sortMode: " + id);
        switch (id) {
            case 8: {
                switchSort("replies", true);
            }
            break;
            case 16: {
                switchSort("digest", true);
            }
            break;
            case 4: {
                switchSort("views", true);
            }
            break;
            case 1: {
                switchSort("lastposts", true);
            }
            break;
            case 2: {
                switchSort("dateline", true);
            }
            break;
            default:
                break;
        }
        return true;
    }

    void searchThreads(int page, String searchValue) {
        // Queued behind any search already running on the single worker.
        searchExecutor.submit(new com.draberen.bbs.ui.ThreadListTask(this, page, searchValue));
    }

    @Override
    public boolean supportsThemes() {
        // Only GeneralThreadListFragment, whose forums have thread types, gets the theme selector.
        return this instanceof GeneralThreadListFragment;
    }

    /**
     * Starts the show animation when run on the UI thread.
     */
    private class ShowAnimatorSetStarter implements Runnable {

        private final AnimatorSet animatorSet;

        ShowAnimatorSetStarter(AnimatorSet animatorSet) {
            this.animatorSet = animatorSet;
        }

        @Override
        public void run() {
            this.animatorSet.start();
        }
    }

    private class HideAnimatorSetStarter implements Runnable {

        private final AnimatorSet animatorSet;

        HideAnimatorSetStarter(AnimatorSet animatorSet) {
            this.animatorSet = animatorSet;
        }

        @Override
        public void run() {
            AnimatorSet animatorSet = this.animatorSet;
            if (animatorSet != null) {
                animatorSet.start();
            }
        }
    }

    /**
     * Runs on the search executor and calls postSearch synchronously. A page-1 result is sent to
     * updateThreadListOnUi, and any later page to updateMoreThreadsOnUi.
     */
    private class ThreadListTask implements Runnable {

        private final String searchValue;

        private int page;

        ThreadListTask(int page, String searchValue) {
            this.page = page;
            this.searchValue = searchValue;
        }

        @Override
        public void run() {
            String flag = page >1 ?
                    ThreadListUtils.PostAction.GO_FORWARD: ThreadListUtils.PostAction.GO_REFRESH;
            ThreadListBean list =
                    dataService.postSearch(page, searchValue);
            if (page == 1) {
                updateThreadListOnUi(list);
            } else {
                updateMoreThreadsOnUi(list);
            }
        }
    }

    /**
     * Subclass hook run at the end of view setup.
     */
    abstract void refreshState();

    /**
     * Subclass hook that stops pending list loads before a reload.
     */
    abstract void cancelTasks();

    /**
     * Collects the forum's theme type keys, led by "0".
     */
    protected void updateThemeTypes(ThreadListBean list){
        if(list == null){
            return;
        }
        // A null list keeps the earlier theme data. A null type bean clears the keys. An empty
        // types map replaces themeTypes and clears the keys.
        ThreadTypeBean typeBean = list.getThreadTypeBean();
        if(typeBean!=null){
            themeTypes = typeBean.getTypes();
            if(themeTypes!=null && themeTypes.entrySet().size()!= 0) {
                // Keys after "0" follow HashMap iteration order, not the server's order.
                themeKeys = new ArrayList<String>();
                themeKeys.add(0,"0");
                Iterator iterator = themeTypes.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry =
                            (Map.Entry<String, String>) iterator.next();
                    String key = entry.getKey();
                    themeKeys.add(key);
                }
            } else if (themeKeys != null) {
                themeKeys.clear();
            }
        }else{
            if(themeKeys!=null){
                themeKeys.clear();
            }
        }
    }

    /**
     * The position is used directly as an index into threads. A null or empty list ignores the
     * click.
     */
    private class ThreadListItemClickListener implements AdapterView.OnItemClickListener {
        final BaseListFragment owner;

        ThreadListItemClickListener(BaseListFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (owner.threads == null || owner.threads.size() == 0) return;
            ThreadBean thread = owner.threads.get(position);
            openThreadDetail(thread);
        }
    }

    /**
     * Selecting a theme other than the current one marks its chip, stores themeId and updates the
     * label. A pending search is then rerun at its current page; otherwise the list is reloaded
     * with the current sort. The search bar is hidden in every case.
     */
    private class ThemesClickListener implements View.OnClickListener {
        final BaseListFragment owner;

        ThemesClickListener(BaseListFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            String id = (String)((TextView)v).getTag();
            if(id!=null && !id.equals(themeId)){
                v.setSelected(true);
                themeId = id;
                SearchBar searchBar = owner.searchBar;
                TextView themesBtn = (TextView)(searchBar.findViewById(R.id.searchbar_themes_select_tv));
                themesBtn.setText(getThemeName(themeId));
                if(searching){
                    searchThreads(searchPage,searchContent);
                }else{
                    loadThreadList2(sortMode, themeId);
                }
            }
            hideSearchBar();
        }
    }
}
