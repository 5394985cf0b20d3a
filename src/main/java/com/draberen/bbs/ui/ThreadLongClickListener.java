/*
 * Handles a long press on a thread list row by sharing that thread. The list position is shifted
 * by the header view count to index the adapter, so with one header, position 3 picks item 2. The
 * result from ShareUtils tells whether the press was consumed.
 */
package com.draberen.bbs.ui;

import android.view.View;
import android.widget.AdapterView;

import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.utils.ShareUtils;

class ThreadLongClickListener implements AdapterView.OnItemLongClickListener {
    final GeneralThreadListFragment fragment;

    ThreadLongClickListener(GeneralThreadListFragment generalThreadListFragment) {
        this.fragment = generalThreadListFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
        ThreadBean item = this.fragment.adapter2.getItem(pos - this.fragment.listView.getHeaderViewsCount());
        return ShareUtils.shareThread(this.fragment.getActivity(), view, item);
    }
}
