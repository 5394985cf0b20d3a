/*
 * Holds a list of thread beans for a ListView and answers count, item and id lookups for
 * subclasses, which inflate and bind rows themselves. Its getView only toggles the row divider,
 * hiding it for the first row and showing it elsewhere, so subclasses call it after they have a
 * row view.
 */
package com.draberen.bbs.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.ThreadBean;

import java.util.ArrayList;
import java.util.List;

public class BaseThreadAdapter extends BaseAdapter {
    /**
     * Starts as an empty list so getCount is 0 when the constructor receives null.
     */
    private List<ThreadBean> items = new ArrayList<ThreadBean>();

    public BaseThreadAdapter(List<ThreadBean> items) {
        if (items != null) {
            this.items = items;
        }
    }

    public void setItems(List<ThreadBean> items) {
        // Unlike the constructor, this stores null as given; getCount then reports 0 and getItem
        // returns null.
        this.items = items;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }
    
    public List<ThreadBean> getList() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View oper;
        oper = convertView.findViewById(R.id.general_list_item_divider);
        if (oper != null) {
            if (position == 0) {
                oper.setVisibility(View.GONE);
            } else {
                oper.setVisibility(View.VISIBLE);
            }
        }
        return null;
    }
    
    @Override
    public ThreadBean getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
