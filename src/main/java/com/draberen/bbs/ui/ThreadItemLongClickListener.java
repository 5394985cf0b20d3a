/*
 * Long-click handler for a HotListFragment's thread list that shares the pressed thread.
 */
package com.draberen.bbs.ui;

import android.view.View;
import android.widget.AdapterView;

import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.utils.ShareUtils;

class ThreadItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final HotListFragment fragment;

    ThreadItemLongClickListener(HotListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int poi, long id) {
        // The list position counts header views, so they are subtracted to get the adapter index;
        // with one header, position 3 maps to item 2.
        ThreadBean threadBean = fragment.threadAdapter.getItem(poi - fragment.threadListView.getHeaderViewsCount());
        // The boolean from shareThread is returned as the long-click result, which tells the list
        // whether the event was consumed.
        return ShareUtils.shareThread(fragment.getActivity(), v, threadBean);
    }
}
