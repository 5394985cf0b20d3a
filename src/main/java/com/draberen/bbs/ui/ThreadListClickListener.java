/*
 * Forwards any click to GeneralThreadListFragment.handleViewClick. The clicked view is ignored, so
 * every view sharing this listener behaves alike.
 */
package com.draberen.bbs.ui;

import android.view.View;

class ThreadListClickListener
    implements android.view.View.OnClickListener
{

    final GeneralThreadListFragment fragment;

    ThreadListClickListener(GeneralThreadListFragment generalthreadlistfragment)
    {
        fragment = generalthreadlistfragment;
    }

    @Override
    public void onClick(View view)
    {
        GeneralThreadListFragment.handleViewClick(fragment);
    }
}
