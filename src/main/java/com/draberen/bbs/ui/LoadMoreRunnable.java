/*
 * Merges one page of loaded threads into a BaseListFragment's list. Threads already present are
 * dropped. The rest are appended under the fragment's lock together with the page counter and
 * count, and then the adapter is refreshed. Toasts report a failed or empty load, and load-more is
 * finished on the refresh layout on every path.
 */
package com.draberen.bbs.ui;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.beans.ThreadListBean;
import com.draberen.bbs.utils.MessageUtils;
import com.draberen.bbs.utils.ThreadListUtils;

import java.util.ArrayList;
import java.util.List;

class LoadMoreRunnable implements Runnable {
    final ThreadListBean threadList;
    final BaseListFragment fragment;

    LoadMoreRunnable(BaseListFragment baseListFragment, ThreadListBean threadListBean) {
        this.fragment = baseListFragment;
        this.threadList = threadListBean;
    }

    @Override
    public void run() {
        // A null result means the load failed.
        if (this.threadList != null) {
            List<ThreadBean> loadThreadList = this.threadList.getThreadlist();
            // A null thread list adds nothing and shows no toast.
            if (loadThreadList != null) {
                List<ThreadBean> newThreadList = new ArrayList<>();
                for (ThreadBean threadItem : loadThreadList) {
                    if (!ThreadListUtils.containsThread(threadItem, this.fragment.threads)) {
                        newThreadList.add(threadItem);
                    }
                }
                // Example: a page of 20 threads, 5 of them already listed, appends 15, sets
                // threadCount to 15 and raises searchPage by 1. If all 20 are known, only the
                // no-data toast appears and searchPage stays.
                if (newThreadList.size() != 0) {
                    synchronized (this.fragment.lock) {
                        this.fragment.searchPage++;
                        this.fragment.threads.addAll(newThreadList);
                        this.fragment.threadCount = newThreadList.size();
                        this.fragment.updateLoadMore();
                        if (this.fragment.adapter != null) {
                            this.fragment.adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    MessageUtils.showResToast(R.string.loadmore_no_data);
                }
            }
        } else {
            MessageUtils.showResToast(R.string.loadmore_failed);
        }
        this.fragment.searchRefreshLayout.finishLoadMore();
    }
}
