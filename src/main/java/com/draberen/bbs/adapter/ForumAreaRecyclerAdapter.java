/*
 * Shows forum areas in a RecyclerView, each item holding the area name, a divider and a
 * three-column GridView of the area's forums backed by a fresh ForumGridAdapter. The grid sits
 * inside a scrolling list, so its height is computed here from the row count, the column width and
 * dimension resources. ForumGridAdapter later divides that height back into per-row icon heights.
 * Grid clicks go to ForumItemClickListener, which calls back into this adapter to open the
 * feedback screen or the thread list and to report two tracking events. setData replaces the areas
 * and addAreas appends to them.
 */
package com.draberen.bbs.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.activity.BugFeedbackActivity_;
import com.draberen.bbs.activity.GeneralThreadListActivity_;
import com.draberen.bbs.beans.ForumAreaBean;
import com.draberen.bbs.beans.ForumBean;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.TrackerAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.helper.ActivityTransition;

public class ForumAreaRecyclerAdapter
        extends RecyclerView.Adapter<ForumAreaRecyclerAdapter.ForumAreaViewHolder> {
    public static final String TAG = "u";

    private final Context context;

    private final LayoutInflater inflater;

    private List<ForumAreaBean> areas = new ArrayList<>();

    public ForumAreaRecyclerAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override public int getItemCount() {
        return areas == null ? 0 : areas.size();
    }

    final boolean hasSublist(ForumBean forum) {
        return forum.getSublist() != null && forum.getSublist().size() > 0;
    }

    public void setData(List<ForumAreaBean> areas) {
        this.areas.clear();
        notifyDataSetChanged();
        addAreas(areas);
    }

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

    @Override public ForumAreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ForumAreaViewHolder(
                inflater.inflate(R.layout.grid_forum_area, parent, false));
    }

    /**
     * Gives the width of one grid column: the screen width minus the tab list width, the
     * horizontal margin on both sides and two horizontal gaps, divided by the column count with
     * integer division. For example, a 1080 px screen, 270 px tab list, 24 px margins and 12 px
     * gaps give (1080 - 270 - 48 - 24) / 3 = 246.
     */
    private int getColumnWidth(int columnNum) {
        int screenWith = CommonUtils.getScreenWidth(context);
        int columnWidth = (screenWith - context.getResources()
                                               .getDimensionPixelSize(
                                                       R.dimen.forum_tab_list_width)
                - context.getResources().getDimensionPixelSize(
                R.dimen.forum_grid_list_margin_horizontal) * 2
                - context.getResources().getDimensionPixelSize(
                R.dimen.forum_grid_list_space_horizontal) * 2) / columnNum;

        return columnWidth;
    }

    @Override public void onBindViewHolder(ForumAreaViewHolder holder, int position) {
        ForumAreaBean area = areas.get(position);
        holder.title.setText(area.getName());
        List<ForumBean> forums = area.getForumBeanList();

        // Must match the 3 hard-coded in ForumGridAdapter's icon height calculation, or the icon
        // heights and the grid height disagree.
        int columnCount = 3; // 每行显示多少列

        ForumGridAdapter forumGridAdapter = new ForumGridAdapter(context, forums);
        holder.gridView.setAdapter(forumGridAdapter);

        ViewGroup.LayoutParams layoutParams = holder.gridView.getLayoutParams();
        // Ceiling of forums divided by columns: 7 forums give 2 + 1 = 3 rows, and 6 give exactly
        // 2.
        int row = forums.size() / columnCount + (forums.size() % columnCount > 0 ? 1 : 0);
        // Each row is a title block (title height plus top margin) and an icon area as tall as a
        // column is wide, with vertical gaps between rows. With a 40 px title, 8 px margin, 246 px
        // column and 16 px gap, 3 rows give 48 * 3 + 246 * 3 + 16 * 2 = 914 px.
        layoutParams.height = (context.getResources().getDimensionPixelOffset(
                R.dimen.forum_grid_item_title_height) + context.getResources()
                                                               .getDimensionPixelOffset(
                                                                       R.dimen.forum_grid_item_title_margin_top))
                * row + getColumnWidth(columnCount) * row + context.getResources()
                                                                    .getDimensionPixelSize(
                                                                            R.dimen.forum_grid_list_space_vertical)
                * (row - 1);
        holder.gridView.setLayoutParams(layoutParams);
        forumGridAdapter.notifyDataSetChanged();

        // The listener keeps the same forums list the grid adapter was built with, so click
        // positions map onto it directly.
        holder.gridView.setOnItemClickListener(new ForumItemClickListener(this, forums, area));
        // The last area's divider is INVISIBLE and keeps its space, whereas the list adapter uses
        // GONE.
        if (position == areas.size() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Marks the holder as not recyclable, so its views are dropped rather than reused for
        // another area when it scrolls away.
        holder.setIsRecyclable(false);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    class ForumAreaViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        View divider;
        GridView gridView;

        ForumAreaViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            divider = itemView.findViewById(R.id.view_div);
            gridView = (GridView) itemView.findViewById(R.id.grid_forum_list);
        }
    }

    /**
     * Uses the same event and keys as ForumAreaListAdapter. Grid clicks also call trackPlateClick
     * right after this.
     */
    void trackForumClick(ForumAreaBean forumArea, ForumBean forum) {
        HashMap eventData = new HashMap<>(4);
        eventData.put("category_id", forumArea.getFid());
        eventData.put("category_name", forumArea.getName());
        eventData.put("forum_id", forum.getFid());
        eventData.put("forum_name", forum.getName());
        TrackerAgent.getInstance().reportEvent("A210015",
                eventData);
    }

    /**
     * Reports the clicked forum's name under a separate event, with plate as its only key.
     */
    void trackPlateClick(String plateName) {
        HashMap eventData = new HashMap<>(1);
        eventData.put("plate", plateName);
        TrackerAgent.getInstance()
                    .reportEvent("A210030", eventData);
    }

    /**
     * Callers here reach it only after hasSublist returned true, so the sublist is non-null when
     * the loop runs.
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

    void openBugFeedback(Context context, ForumBean forum) {

        Intent intent = new Intent(context, BugFeedbackActivity_.class);
        intent.putExtra("title_name", forum.getName());
        intent.putExtra("title_data_json", toSublistJson(forum));
        intent.putExtra("from_fid", String.valueOf(forum.getFid()));
        ActivityTransition.startWithSlide(context, intent);
    }

    /**
     * Writes the same five fields as ForumAreaListAdapter.forumToJson. A JSONException is logged,
     * and the partly filled object is still returned.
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
