/*
 * Feeds a list of forum areas; each row shows the area name, a divider and a flow layout with one
 * clickable entry per forum. On every bind the flow layout is emptied and refilled. Each entry
 * gets a ForumClickListener and a FlowLayoutChangeListener that sets its marker view once layout
 * is done. Clicks call back into this adapter: forums with a non-empty sublist open the feedback
 * screen with the sublist as JSON, the rest open the thread list, and a tracking event is reported
 * either way. setData replaces the data and addAreas appends to it.
 */
package com.draberen.bbs.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.activity.BugFeedbackActivity_;
import com.draberen.bbs.activity.GeneralThreadListActivity_;
import com.draberen.bbs.beans.ForumAreaBean;
import com.draberen.bbs.beans.ForumBean;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.TrackerAgent;
import com.draberen.bbs.widget.MyFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.helper.ActivityTransition;

public class ForumAreaListAdapter extends BaseAdapter {
    public static final String TAG = "s";

    private List<ForumAreaBean> areas = new ArrayList<>();

    @Override public int getCount() {
        return areas == null ? 0 : areas.size();
    }

    @Override public Object getItem(int position) {
        return areas.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    /**
     * True only for a non-null, non-empty sublist. This result decides between the feedback screen
     * and the thread list on click.
     */
    final boolean hasSublist(ForumBean forum) {
        return forum.getSublist() != null && forum.getSublist().size() > 0;
    }

    @Override public View getView(int position, View convertView, final ViewGroup parent) {
        AreaViewHolder holder;
        if (convertView == null) {
            holder = new AreaViewHolder();
            convertView = LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.item_forum_area, parent, false);
            holder.flowLayout = (MyFlowLayout) convertView.findViewById(R.id.fl_forum_list);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.divider = convertView.findViewById(R.id.view_div);
            convertView.setTag(holder);
        } else {
            holder = (AreaViewHolder) convertView.getTag();
        }
        final ForumAreaBean area = areas.get(position);
        holder.title.setText(area.getName());
        // Only the last area drops its divider, and GONE also removes the divider's space.
        if (position == areas.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        final List<ForumBean> list = area.getForumBeanList();
        // Recycled rows still hold the previous area's entries, so they are cleared before
        // rebuilding. Old layout-change listeners are not removed here, but each one removes
        // itself after its first call.
        holder.flowLayout.removeAllViews();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                final ForumBean forum = list.get(i);
                View v = LayoutInflater.from(parent.getContext())
                                       .inflate(R.layout.item_forum_area_flowtext, null);
                TextView textView = (TextView) v.findViewById(R.id.tv_name);
                View ivPoint = v.findViewById(R.id.iv_point);
                View ivArrows = v.findViewById(R.id.iv_arrows);
                if (hasSublist(forum)) {
                    ivArrows.setVisibility(View.VISIBLE);
                } else {
                    ivArrows.setVisibility(View.GONE);
                }
                // Only a highlight value of exactly "1" picks the highlight color selector; null
                // or any other value gets the normal one.
                if ("1".equals(forum.getHighLight())) {
                    textView.setTextColor(
                            getColor(parent.getContext(),
                                    R.color.forum_area_flowtext_highlight_color_selector));
                } else {
                    textView.setTextColor(
                            getColor(parent.getContext(),
                                    R.color.forum_area_flowtext_color_selector));
                }
                textView.setText(forum.getName());

                // One listener serves both the name and the arrow, so tapping either does the same
                // thing.
                final ForumClickListener listener =
                        new ForumClickListener(this, forum, parent, area);
                textView.setOnClickListener(listener);
                ivArrows.setOnClickListener(listener);
                holder.flowLayout.addView(v);
                // i equals the child's index in the flow layout, because children are added in
                // list order right after removeAllViews. The listener compares that index with the
                // layout's last-of-line positions.
                holder.flowLayout.addOnLayoutChangeListener(new FlowLayoutChangeListener(this,
                        holder.flowLayout, i, ivPoint));
            }
        }

        return convertView;
    }

    /**
     * Replaces the data. With null the list is emptied and the change is still notified, although
     * addAreas ignores null.
     */
    public void setData(List<ForumAreaBean> areas) {
        this.areas.clear();
        notifyDataSetChanged();
        addAreas(areas);
    }

    static class AreaViewHolder {
        MyFlowLayout flowLayout;
        TextView title;
        View divider;
    }

    /**
     * Opens the thread list for a forum without a sublist, passing its fid and name as extras and
     * starting the screen with the slide transition helper.
     */
    final void openThreadList(Context context, ForumBean forum) {
        Intent intent = new Intent(context, GeneralThreadListActivity_.class);
        intent.putExtra("extra_fid", forum.getFid());
        intent.putExtra("extra_name", forum.getName());
        ActivityTransition.startWithSlide(context, intent);
    }

    public void addAreas(List<ForumAreaBean> areas) {
        if (areas != null) {
            this.areas.addAll(areas);
            notifyDataSetChanged();
        }
    }

    void trackForumClick(ForumAreaBean forumArea, ForumBean forum) {
        // Holds four entries: the area's id and name as the category, and the forum's id and name
        // as the forum. They are reported under one event id that the recycler adapter also uses.
        HashMap eventData = new HashMap<>(4);
        eventData.put("category_id", forumArea.getFid());
        eventData.put("category_name", forumArea.getName());
        eventData.put("forum_id", forum.getFid());
        eventData.put("forum_name", forum.getName());
        TrackerAgent.getInstance().reportEvent("A210015",
                eventData);
    }

    /**
     * Expects a non-null sublist; callers here reach it only after hasSublist returned true. Each
     * sub-forum becomes one object from forumToJson, and the array is returned as a string.
     */
    private static String toSublistJson(ForumBean forum) {

        JSONArray jsonArray = new JSONArray();
        List<ForumBean> subList = forum.getSublist();
        for (ForumBean forumBean : subList) {
            jsonArray.put(forumToJson(forumBean));
        }
        BbsLog.debugWithTag(TAG, "ForumBean to json success,result:" + jsonArray.toString());
        return jsonArray.toString();
    }

    private ColorStateList getColor(Context context, int colorSelectorId) {
        return context.getResources().getColorStateList(colorSelectorId);
    }

    void openBugFeedback(Context context, ForumBean forum) {

        Intent intent = new Intent(context, BugFeedbackActivity_.class);
        intent.putExtra("title_name", forum.getName());
        // The whole sublist travels as a JSON string extra, and the fid is sent as a string rather
        // than a number.
        intent.putExtra("title_data_json", toSublistJson(forum));
        intent.putExtra("from_fid", String.valueOf(forum.getFid()));
        ActivityTransition.startWithSlide(context, intent);
    }

    /**
     * Copies five fields into a JSONObject. If a put throws, the error is logged and the object is
     * returned with only the fields set before the failure.
     */
    public static JSONObject forumToJson(ForumBean forumBean) {
        JSONObject json = new JSONObject();
        try {
            json.put("fid", forumBean.getFid());
            json.put("name", forumBean.getName());
            json.put("categoryName", forumBean.getCategoryName());
            json.put("threadcount", forumBean.getThreadCount());
            json.put("todayposts", forumBean.getTodayposts());
        } catch (JSONException e) {
            e.printStackTrace();
            BbsLog.errorWithTag(TAG, "ForumBean to json error,error info:" + e.getMessage());
        }
        return json;
    }
}
