/*
 * Opens the detail view for a tapped thread in a BaseListFragment list.
 */
package com.draberen.bbs.ui;

import android.view.View;
import android.widget.AdapterView;

import com.draberen.bbs.beans.ThreadBean;

class ThreadListItemClickListener implements AdapterView.OnItemClickListener {
    final BaseListFragment fragment;

    ThreadListItemClickListener(BaseListFragment baseListFragment) {
        this.fragment = baseListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading the item from the parent's adapter keeps positions aligned when header views
        // wrap that adapter; every item must be a ThreadBean.
        this.fragment.openThreadDetail((ThreadBean) parent.getAdapter().getItem(position));
    }
}
