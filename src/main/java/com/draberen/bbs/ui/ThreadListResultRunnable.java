/*
 * Applies one search result to a BaseListFragment on the UI side. A null bean or thread list hides
 * and disables the result list and shows a failure toast. Otherwise the list is replaced with the
 * new threads, listeners are attached, the page counter advances and a fresh highlighting adapter
 * is installed. In both cases the load-more spinner is stopped.
 */
package com.draberen.bbs.ui;

import android.view.View;

import com.draberen.bbs.R;
import com.draberen.bbs.activity.BaseActivity;
import com.draberen.bbs.adapter.GeneralListAdapter;
import com.draberen.bbs.beans.ThreadListBean;
import com.draberen.bbs.utils.MessageUtils;

class ThreadListResultRunnable implements Runnable {
    final ThreadListBean bean;
    final BaseListFragment fragment;

    ThreadListResultRunnable(BaseListFragment baseListFragment, ThreadListBean threadListBean) {
        this.fragment = baseListFragment;
        this.bean = threadListBean;
    }

    @Override
    public void run() {
        // The fragment may have been detached after this was posted.
        if (this.fragment.getActivity() == null) {
            return;
        }
        ((BaseActivity) this.fragment.getActivity()).hideProgress();
        // A missing list counts as failure; an empty list does not, and shows the empty view
        // instead.
        if (this.bean == null || this.bean.getThreadlist() == null) {
            this.fragment.searchRefreshLayout.setVisibility(View.GONE);
            this.fragment.searchResultList.setVisibility(View.GONE);
            this.fragment.searchResultList.setEnabled(false);
            MessageUtils.showResToast(R.string.search_result_failed);
        } else {
            this.fragment.threads = this.bean.getThreadlist();
            this.fragment.searchRefreshLayout.setEnableRefresh(false);
            this.fragment.emptySearchView.setVisibility(View.GONE);
            this.fragment.searchRefreshLayout.setVisibility(View.VISIBLE);
            this.fragment.searchResultList.setVisibility(View.VISIBLE);
            this.fragment.listBackground.setClickable(false);
            this.fragment.searchResultList.setEmptyView(this.fragment.emptySearchView);
            this.fragment.searchResultList.setEnabled(true);
            this.fragment.searchResultList.setClickable(true);
            // threadCount is written under the fragment's lock, so code holding the same lock sees
            // a consistent value.
            synchronized (this.fragment.lock) {
                this.fragment.threadCount = this.fragment.threads.size();
            }
            // updateLoadMore runs after threadCount is set, so it sees the new count.
            this.fragment.updateLoadMore();
            this.fragment.searchRefreshLayout.setOnLoadMoreListener(new ThreadListLoadMoreListener(this)).setOnRefreshListener(new ThreadListRefreshListener2(this));
            this.fragment.searchResultList.setOnScrollListener(new ThreadListScrollListener(this));
            // Each successful result advances the page that the next load-more requests.
            this.fragment.searchPage++;
            // A new adapter is installed for each result, so the list shows only this result's
            // threads, not an accumulation of earlier ones.
            this.fragment.adapter = new GeneralListAdapter(this.fragment.getActivity(), this.fragment.threads);
            this.fragment.searchResultList.setAdapter(this.fragment.adapter);
            ((GeneralListAdapter) this.fragment.adapter).setHightlight(this.fragment.searchContent);
        }
        // Called in both branches, so a failed load-more does not leave the spinner running.
        this.fragment.searchRefreshLayout.finishLoadMore();
    }
}
