/*
 * Lists forum area names as tabs and marks one as selected. The selected index is kept apart from
 * the data: setSelected stores it and notifies, so every visible row rebinds and only the row at
 * that position shows as selected. setData and addAreas leave the index unchanged, so it keeps
 * pointing at the same position after new data arrives.
 */
package com.draberen.bbs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.ForumAreaBean;

import java.util.ArrayList;
import java.util.List;

public class ForumTabAdapter extends BaseAdapter {

    private List<ForumAreaBean> areas = new ArrayList<>();

    /**
     * Any int is accepted; a value with no matching row leaves every row unselected.
     */
    private int selectedIndex = 0;

    public void addAreas(List<ForumAreaBean> areas) {
        if (areas != null) {
            this.areas.addAll(areas);
            notifyDataSetChanged();
        }
    }

    @Override public int getCount() {
        return areas == null ? 0 : areas.size();
    }

    @Override public Object getItem(int position) {
        return areas.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        TabViewHolder holder;
        if (convertView == null) {
            holder = new TabViewHolder();
            convertView = LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.tab_item_forum_area, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (TabViewHolder) convertView.getTag();
        }
        // Set in both branches because a recycled row may still carry the selected state from
        // another position.
        if (position == selectedIndex) {
            holder.titleView.setSelected(true);
        } else {
            holder.titleView.setSelected(false);
        }
        ForumAreaBean forumAreaBean = areas.get(position);
        holder.titleView.setText(forumAreaBean.getName());
        return convertView;
    }

    public void setData(List<ForumAreaBean> areas) {
        this.areas.clear();
        notifyDataSetChanged();
        addAreas(areas);
    }

    public void setSelected(int position) {
        this.selectedIndex = position;
        notifyDataSetChanged();
    }

    static class TabViewHolder {
        TextView titleView;
    }
}
