/*
 * Adapts one area's forums into grid cells, each showing a name and an icon loaded with Glide that
 * falls back to a default logo when loading fails. Each cell's icon height is recomputed on every
 * getView from the grid's current height, so it follows the height ForumAreaRecyclerAdapter gave
 * the grid.
 */
package com.draberen.bbs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.ForumBean;

import java.util.List;

public class ForumGridAdapter extends BaseAdapter {

    /**
     * Held as given and read on every call; its size also drives the row count used for icon
     * heights.
     */
    private List<ForumBean> forums;//条目所有内容存在list里

    private Context context;

    private LayoutInflater inflater;

    public ForumGridAdapter(Context context, List<ForumBean> forums) {
        this.context = context;
        this.forums = forums;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return forums.size();
    }

    @Override
    public Object getItem(int i) {
        return forums.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class GridItemViewHolder {
        FrameLayout iconLayout;
        TextView titleView;
        ImageView iconView;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        GridItemViewHolder gridItemViewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.grid_item_forum_area, null);
            gridItemViewHolder = new GridItemViewHolder();

            gridItemViewHolder.iconLayout =
                    (FrameLayout) view.findViewById(R.id.icon_layout);
            gridItemViewHolder.titleView = (TextView) view.findViewById(R.id.title);
            gridItemViewHolder.iconView = (ImageView) view.findViewById(R.id.icon);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridItemViewHolder.iconLayout.getLayoutParams();
            // Assumes three columns, the same count the recycler adapter uses, so 7 forums give 3
            // rows.
            int row = forums.size() / 3 + (forums.size() % 3 > 0 ? 1 : 0);
            // Subtracts the gaps between rows and each row's title block from the grid's height,
            // then splits the rest evenly across rows. This inverts the recycler adapter's
            // formula: with a 914 px grid, 16 px gap, 48 px title block and 3 rows, (914 - 32 -
            // 144) / 3 = 246, the column width. The cast requires the parent to be a GridView.
            layoutParams.height = (viewGroup.getHeight() - ((GridView) viewGroup).getVerticalSpacing() * (row - 1)
                    - (context.getResources().getDimensionPixelSize(R.dimen.forum_grid_item_title_height)
                    + context.getResources().getDimensionPixelSize(R.dimen.forum_grid_item_title_margin_top)) * row) / row;
            gridItemViewHolder.iconLayout.setLayoutParams(layoutParams);

            view.setTag(gridItemViewHolder);
        } else {
            gridItemViewHolder = (GridItemViewHolder) view.getTag();

            // Reused cells repeat the calculation, because the grid's height or the row count may
            // differ from when the cell was created.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridItemViewHolder.iconLayout.getLayoutParams();
            int row = forums.size() / 3 + (forums.size() % 3 > 0 ? 1 : 0);
            layoutParams.height = (viewGroup.getHeight() - ((GridView) viewGroup).getVerticalSpacing() * (row - 1)
                    - (context.getResources().getDimensionPixelSize(R.dimen.forum_grid_item_title_height)
                    + context.getResources().getDimensionPixelSize(R.dimen.forum_grid_item_title_margin_top)) * row) / row;
            gridItemViewHolder.iconLayout.setLayoutParams(layoutParams);
        }

        ForumBean forumBean = forums.get(position);
        if (forumBean != null) {

            gridItemViewHolder.titleView.setText(forumBean.getName());

            // Glide cancels any earlier load into the same ImageView, so a reused cell does not
            // end up showing the previous forum's icon.
            com.bumptech.glide.Glide.with(context).load(forumBean.getIcon())
              .error(R.mipmap.logo_default)
             .into(gridItemViewHolder.iconView);
        }
        return view;
    }
}
