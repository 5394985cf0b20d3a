/*
 * Forum area tab: a list of area tabs beside a RecyclerView of areas, filled from a background
 * network load. initViews shows progress and starts loadForumAreas, which runs on the
 * "task_network" executor and hands results to showForumAreas on the UI thread; pull-to-refresh
 * and retry rerun the same load. The scroll, touch and tab-click listeners share the fields below
 * to keep the tab selection and the list in step: a tab click scrolls the list, and a user scroll
 * moves the tab selection. A failed reload keeps the areas already shown and only shows a toast.
 */
package com.draberen.bbs.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberen.bbs.BBSApplication;
import com.draberen.bbs.BbsException;
import com.draberen.bbs.R;
import com.draberen.bbs.adapter.ForumAreaRecyclerAdapter;
import com.draberen.bbs.adapter.ForumTabAdapter;
import com.draberen.bbs.beans.ForumAreaBean;
import com.draberen.bbs.network.BbsApiClient2;
import com.draberen.bbs.utils.MessageUtils;
import com.draberen.bbs.widget.LinearLayoutManagerWithScrollTop;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import smartisan.widget.TitleBar;

@EFragment(R.layout.fourm_area_fragment)
public class ForumAreaFragment extends BaseStatefulFragment {

	@Bean
	BbsApiClient2 forumService;
	@ViewById(R.id.recyclerView)
	RecyclerView forumRecyclerView;
	@ViewById(R.id.smart_refresh_layout)
	SmartRefreshLayout refreshLayout;
	@ViewById(R.id.tab_list)
	ListView tabList;
	@ViewById(R.id.view_div)
	View divider;
	ForumTabAdapter tabAdapter;

	@ViewById(R.id.title_bar)
	TitleBar titleBar5;
	/**
	 * Last successful result; null until the first load succeeds, which decides between the error
	 * screen and a toast on failure.
	 */
	private List<ForumAreaBean> areas;
	private ForumAreaRecyclerAdapter areaAdapter;

	/**
	 * Screen height minus the bottom and title bars, in pixels; half of it is the line the scroll
	 * listener uses to pick the current tab.
	 */
	int viewportHeight;
	/**
	 * True until the first touch or tab click, so scroll callbacks before any user action leave
	 * the tab selection alone.
	 */
	boolean tabSelectionPending;
	/**
	 * Set by a tab click and cleared by the next touch; while it is set, scrolling does not change
	 * the selected tab.
	 */
	boolean smoothScrolling;
	int selectedIndex;
	/**
	 * Together with pendingPosition, marks a scroll whose target started below the visible range
	 * and still needs aligning once scrolling stops.
	 */
	boolean pendingScroll;
	int pendingPosition;

	@Override
	public int getTabIconRes() {
		return R.drawable.bbs_tabbar_forum_icon_selector;
	}

	@Override
	public String getTabTitle() {
		return BBSApplication.getBbsContext().getString(R.string.title_forum_area_fragment);
	}

	@AfterViews
	void initViews() {
		setupTitleBar(titleBar5, true);
		showProgressFragment();
		loadForumAreas();
		int bottomBarHeight = getResources().getDimensionPixelOffset(R.dimen.smartisan_bottom_bar_height);
		int titleBarHeight = getResources().getDimensionPixelOffset(R.dimen.smartisan_title_bar_height);
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// For example, a 1920 px screen with a 144 px bottom bar and a 168 px title bar gives
		// 1608, so items whose top is above 804 px count as current.
		this.viewportHeight = metrics.heightPixels - bottomBarHeight - titleBarHeight;
		this.tabSelectionPending = true;
		this.areaAdapter = new ForumAreaRecyclerAdapter(getContext());
		this.forumRecyclerView.setAdapter(this.areaAdapter);
		this.forumRecyclerView.setLayoutManager(new LinearLayoutManagerWithScrollTop(getContext(), LinearLayoutManager.VERTICAL, false));
		this.forumRecyclerView.addOnScrollListener(new ForumAreaScrollListener(this));
		this.forumRecyclerView.setOnTouchListener(new ForumAreaTouchListener(this));
		this.tabAdapter = new ForumTabAdapter();
		this.tabList.setAdapter(this.tabAdapter);
		this.tabList.setOnItemClickListener(new ForumAreaTabClickListener(this));
		// Only pull-to-refresh is active; the load-more listener is registered, but load-more
		// stays disabled.
		this.refreshLayout.setEnableLoadMore(false);
		this.refreshLayout.setEnableOverScrollDrag(true);
		this.refreshLayout.setOnLoadMoreListener(new ForumAreaLoadMoreListener(this)).setOnRefreshListener(new ForumAreaRefreshListener(this));
	}

	/**
	 * Runs off the UI thread under the id "task_network", which the refresh listener cancels
	 * before it starts a new load.
	 */
	@Background(id = "task_network")
	void loadForumAreas() {
		try {
			List<ForumAreaBean> openAreaList = this.forumService.getForumAreaList();
			// The error screen appears only when nothing has loaded yet; with areas already shown,
			// a null result goes to showForumAreas, which shows a toast and keeps the old data.
			if (this.areas == null && openAreaList == null) {
				showErrorFragment();
			} else {
				showForumAreas(openAreaList);
			}
		} catch (BbsException e) {
			e.printStackTrace();
			// Error code 1 passes the URL from getUrl(2) to loadNetworkUrl; other codes are handled
			// like a null result.
			if (e.getErrorCode() == 1) {
				loadNetworkUrl(R.id.progress_container, this.forumService.getUrl(2));
			} else if (this.areas == null) {
				showErrorFragment();
			} else {
				showForumAreas(null);
			}
		}
	}

	@Override
	protected void onRetry() {
		super.onRetry();
		loadForumAreas();
	}

	/**
	 * Package-level entry point to the private scroll logic, used by the scroll and tab-click
	 * listeners.
	 */
	static void accessScrollToPosition(ForumAreaFragment fragment, RecyclerView recyclerView, int position) {
		fragment.scrollToPosition(recyclerView, position);
	}

	private void scrollToPosition(RecyclerView recyclerView, int position) {
		// The layout positions of the first and last attached children bound the range that can be
		// aligned directly.
		int firstPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
		int lastPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
		if (position < firstPosition) {
			recyclerView.smoothScrollToPosition(position);
		} else if (position <= lastPosition) {
			// Example: children at positions 3 to 8 and target 5 give index 2; scrolling by that
			// child's top brings it to the top edge.
			int index = position - firstPosition;
			if (index >= 0 && index < recyclerView.getChildCount()) {
				recyclerView.smoothScrollBy(0, recyclerView.getChildAt(index).getTop());
			}
		} else {
			// Target is below the visible range: scroll it into view first, then align it once scrolling stops
			recyclerView.smoothScrollToPosition(position);
			this.pendingPosition = position;
			this.pendingScroll = true;
		}
	}

	@UiThread
	void showForumAreas(List<ForumAreaBean> openAreaList) {
		if (getActivity() != null && !getActivity().isFinishing()) {
			// Progress is hidden and the refresh spinner stopped for both outcomes, so a failed
			// refresh does not leave them running.
			hideProgressFragment();
			this.refreshLayout.finishRefresh();
			if (openAreaList == null) {
				MessageUtils.showResToast(R.string.refresh_failed);
				return;
			}
			this.areas = openAreaList;
			// The listeners use tab positions directly as list positions, so both adapters get the
			// same list.
			this.areaAdapter.setData(this.areas);
			this.tabAdapter.setData(this.areas);
			// actionButton comes from TabFragment and is made visible only once data has loaded.
			if (this.actionButton != null) {
				this.actionButton.setVisibility(View.VISIBLE);
			}
		}
	}
}
