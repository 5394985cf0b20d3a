/*
 * Click handler bound to one hot tag of a HotListFragment: it reports the tag's index, opens the
 * tag's forum thread list and records the click.
 */
package com.draberen.bbs.ui;

import android.view.View;

import com.draberen.bbs.beans.HomeBean;
import com.draberen.bbs.utils.TrackerAgent;

import java.util.HashMap;
import java.util.Map;

class HotTagClickListener implements View.OnClickListener {
    final HotListFragment fragment;
    /**
     * Reported as btn_name; it is fixed when the listener is created.
     */
    final int index;
    final HomeBean.HotTagBean tag;

    HotTagClickListener(HotListFragment fragment, int index, HomeBean.HotTagBean tag) {
        this.fragment = fragment;
        this.index = index;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        Map<String, Object> param = new HashMap<>(1);
        param.put("btn_name", index);
        TrackerAgent.getInstance().reportEvent("A210020", param);
        fragment.openForumThreadList(tag.fid, tag.name);
        fragment.trackHotTagClick(tag.fid, tag.name);
    }
}
