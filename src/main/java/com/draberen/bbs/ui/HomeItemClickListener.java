/*
 * Item click handler for a HotListFragment's thread list: it reports a tracking event chosen by
 * the row's view type, then hands the row's ThreadBean to the fragment.
 */
package com.draberen.bbs.ui;

import android.view.View;
import android.widget.AdapterView;

import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.utils.TrackerAgent;

import java.util.HashMap;
import java.util.Map;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final HotListFragment fragment;

    HomeItemClickListener(HotListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows of view type 0 report A210021 with their position; rows of every other type report
        // A210022 with no parameters.
        if (parent.getAdapter().getItemViewType(position) == 0) {
            Map<String, Object> param = new HashMap<>(1);
            param.put("popular_picture_posts", position);
            TrackerAgent.getInstance().reportEvent("A210021", param);
        } else {
            TrackerAgent.getInstance().onEvent("A210022");
        }
        // The adapter item is cast to ThreadBean, so each clickable row must hold one.
        fragment.containsThread((ThreadBean)parent.getAdapter().getItem(position));
    }
}
