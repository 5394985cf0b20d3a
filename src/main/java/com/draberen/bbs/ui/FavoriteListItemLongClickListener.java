/*
 * Handles long presses on thread-list rows. In the favorite list with no share target, it shows a
 * hint toast; otherwise it hands the pressed thread to ShareUtils.shareThread.
 */
package com.draberen.bbs.ui;

import android.view.View;
import android.widget.AdapterView;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.utils.MessageUtils;
import com.draberen.bbs.utils.ShareUtils;

class FavoriteListItemLongClickListener
    implements android.widget.AdapterView.OnItemLongClickListener
{

    final ThreadListFragment2 fragment;

    FavoriteListItemLongClickListener(ThreadListFragment2 threadlistfragment2)
    {
        fragment = threadlistfragment2;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        if (fragment.listType == com.draberen.bbs.utils.ThreadListUtils.ThreadListType.FAVORITE_LIST && !ShareUtils.isShareAvailable(fragment.getActivity()))
        {
            MessageUtils.showResToast(R.string.user_scrolllist_long_click);
            // The toast branch returns true so the long press counts as consumed.
            return true;
        } else
        {
            // The fragment's own adapter holds no header rows, so the list's header count is
            // subtracted. For example, with one header, position 3 maps to item 2.
            ThreadBean threadbean = fragment.adapter.getItem(i - fragment.listView.getHeaderViewsCount());
            return ShareUtils.shareThread(fragment.getActivity(), view, threadbean);
        }
    }
}
