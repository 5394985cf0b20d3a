/*
 * Bottom-bar listener that passes the selected item's index straight to MainActivity.switchTab;
 * the view group is not used.
 */
package com.draberen.bbs.activity;

import android.view.ViewGroup;

import smartisan.widget.BottomBar;

class MainBottomBarListener
    implements BottomBar.OnItemSelectedListener
{

    MainBottomBarListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(ViewGroup viewgroup, int i)
    {
        activity.switchTab(i);
    }

    final MainActivity activity;
}
