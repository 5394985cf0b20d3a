/*
 * Opens the tapped row's ThreadBean through the owning ThreadListFragment2.
 */
package com.draberen.bbs.ui;

import android.view.View;
import android.widget.AdapterView;

import com.draberen.bbs.beans.ThreadBean;

class FavoriteListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final ThreadListFragment2 fragment;

    FavoriteListItemClickListener(ThreadListFragment2 threadlistfragment2)
    {
        fragment = threadlistfragment2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The AdapterView's adapter counts any header rows, so position i needs no header offset.
        fragment.openThread((ThreadBean)adapterview.getAdapter().getItem(i));
    }
}
