/*
 * Shows details for the tapped row's ThreadBean in GeneralThreadListFragment.
 */
package com.draberen.bbs.ui;

import android.view.View;
import android.widget.AdapterView;

import com.draberen.bbs.beans.ThreadBean;

class ThreadListItemClickListener2 implements android.widget.AdapterView.OnItemClickListener
{

    final GeneralThreadListFragment fragment;

    ThreadListItemClickListener2(GeneralThreadListFragment generalthreadlistfragment)
    {
        fragment = generalthreadlistfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Position i goes to the AdapterView's adapter, which counts any header rows, so no offset
        // is applied here.
        fragment.showThreadDetails((ThreadBean)adapterview.getAdapter().getItem(i));
    }
}
