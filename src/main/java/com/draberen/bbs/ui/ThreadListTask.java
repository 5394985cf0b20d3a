/*
 * Runs a search request on whichever thread executes this task and forwards the result for
 * display.
 */
package com.draberen.bbs.ui;

import com.draberen.bbs.beans.ThreadListBean;

class ThreadListTask implements Runnable {
    final String keyword;
    final BaseListFragment fragment;
    final int type;

    ThreadListTask(BaseListFragment baseListFragment, int type, String keyword) {
        this.fragment = baseListFragment;
        this.type = type;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        // Type 1 is a fresh search: it clears the searching flag and replaces the list. Any other
        // type goes down the more-results path, which leaves the flag unchanged.
        if (this.type == 1) {
            ThreadListBean bean = this.fragment.dataService.postSearch(this.type, this.keyword);
            this.fragment.searching = false;
            this.fragment.updateThreadListOnUi(bean);
            return;
        }
        this.fragment.updateMoreThreadsOnUi(this.fragment.dataService.postSearch(this.type, this.keyword));
    }
}
