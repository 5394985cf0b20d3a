/*
 * Adapter that puts hot news rows in front of the thread rows held by GeneralListAdapter.
 * Positions below hotNews.size() are hot news rows with their own layout and holder. Every later
 * position is shifted down by that size and handed to the superclass for getView and getItem. A
 * hot news row sets its date and description and loads its large image through Glide into a
 * HotNewsImageTarget sized to the screen width minus margins. It then converts the entry to a
 * ThreadBean so bindBasicInfo can fill the fields the holder shares with ViewHolder.
 */
package com.draberen.bbs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.HotNewsBean;
import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class HotForumAdapter extends GeneralListAdapter {
    /**
     * The adapter's own list, filled from the constructor argument; a null argument leaves the hot
     * news section empty, so every position goes to the threads.
     */
    private List<HotNewsBean> hotNews;

    public HotForumAdapter(final Context context, final List<ThreadBean> list, final List<HotNewsBean> list2) {
        super(context, list);
        this.hotNews = new ArrayList<HotNewsBean>();
        if (list2 != null) {
            this.hotNews.addAll(list2);
        }
    }

    /**
     * Copies the fields that getItem callers and bindBasicInfo read into a new ThreadBean; a null
     * entry yields an empty bean instead of failing.
     */
    private ThreadBean toThreadBean(final HotNewsBean hotNewsBean) {
        if (hotNewsBean == null) {
            return new ThreadBean();
        }
        final ThreadBean threadBean = new ThreadBean();
        threadBean.setTid(hotNewsBean.threadId);
        threadBean.setSubject(hotNewsBean.title);
        threadBean.setAuthor(hotNewsBean.author);
        threadBean.setViews(hotNewsBean.views);
        threadBean.setReplies(hotNewsBean.replies);
        threadBean.setAuthorid(hotNewsBean.authorid);
        threadBean.groupicon = hotNewsBean.groupicon;
        threadBean.setAvatarUrl(hotNewsBean.avatarUrl);
        return threadBean;
    }

    /**
     * Both sections together: 3 hot news entries and 10 threads give 13 rows.
     */
    @Override
    public int getCount() {
        return super.getCount() + this.hotNews.size();
    }

    // Hot news rows come first, followed by the regular thread rows
    @Override
    public int getItemViewType(final int position) {
        if (position < this.hotNews.size()) {
            return 0;
        }
        return 1;
    }

    /**
     * A recycled view is only read as a HotForumViewHolder for type 0; type 1 rows pass the view
     * straight to the superclass, so position 5 with 3 hot news entries becomes thread 2.
     */
    @Override
    public View getView(final int position, final View view, final ViewGroup viewGroup) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        final int itemViewType = this.getItemViewType(position);
        HotForumViewHolder hotForumViewHolder = null;
        View itemView;
        if (view == null) {
            switch (itemViewType) {
                case 0: {
                    itemView = inflater.inflate(R.layout.hot_forum_listitem_template, viewGroup, false);
                    final HotForumViewHolder viewHolder = new HotForumViewHolder(itemView);
                    itemView.setTag(viewHolder);
                    hotForumViewHolder = viewHolder;
                    break;
                }
                case 1: {
                    return super.getView(position - this.hotNews.size(), view, viewGroup);
                }
                default: {
                    itemView = view;
                    break;
                }
            }
        }
        else {
            switch (itemViewType) {
                case 0: {
                    itemView = view;
                    hotForumViewHolder = (HotForumViewHolder)view.getTag();
                    break;
                }
                case 1: {
                    return super.getView(position - this.hotNews.size(), view, viewGroup);
                }
                default: {
                    itemView = view;
                    break;
                }
            }
        }
        final HotNewsBean hotNewsBean = this.hotNews.get(position);
        hotForumViewHolder.date.setText(hotNewsBean.createTime);
        hotForumViewHolder.description.setText(hotNewsBean.description);
        // Width the image is scaled to: the screen width less the left and right margin, for
        // example 1080 - 2 * 30 = 1020.
        final int imageWidth = CommonUtils.getScreenWidth(this.context) - (int)this.context.getResources().getDimension(R.dimen.home_hot_forum_big_image_margin_left_right) * 2;
        final ImageView bigImage = hotForumViewHolder.bigImage;
        // A recycled row may still have a load running for its previous entry; clearing that
        // target first keeps the old bitmap from landing in this row.
        if (hotForumViewHolder.imageTarget != null) {
            com.bumptech.glide.Glide.clear(hotForumViewHolder.imageTarget);
            hotForumViewHolder.imageTarget = null;
        }
        if (!TextUtils.isEmpty(hotNewsBean.imageUrl)) {
            final HotNewsImageTarget imageTarget = new HotNewsImageTarget(this, bigImage, imageWidth);
            hotForumViewHolder.imageTarget = imageTarget;
            com.bumptech.glide.Glide.with(this.context).load(hotNewsBean.imageUrl).asBitmap().into(imageTarget);
        }
        else {
            // Without a URL the image is emptied so a recycled row does not keep the previous
            // entry's picture.
            bigImage.setImageDrawable(null);
        }
        // Only the last hot news row shows its divider, which separates hot news
        // from the threads. Recycled rows are reset to GONE.
        if (position == this.hotNews.size() - 1) {
            hotForumViewHolder.divider.setVisibility(View.VISIBLE);
        }
        else {
            hotForumViewHolder.divider.setVisibility(View.GONE);
        }
        this.bindBasicInfo(hotForumViewHolder, this.toThreadBean(hotNewsBean));
        return itemView;
    }

    /**
     * Hot news positions get a freshly converted ThreadBean on each call; thread positions are
     * shifted the same way as in getView.
     */
    @Override
    public ThreadBean getItem(final int position) {
        if (position < this.hotNews.size()) {
            return this.toThreadBean(this.hotNews.get(position));
        }
        return super.getItem(position - this.hotNews.size());
    }

    /**
     * Matches the two values getItemViewType returns, so the list keeps hot news and thread views
     * in separate recycle pools.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Besides its own views, fills the inherited ViewHolder fields from the hot news layout so the
     * shared binding code can use them.
     */
    private static class HotForumViewHolder extends ViewHolder {
        private ImageView bigImage;
        private TextView description;
        private View divider;
        /**
         * The Glide target of the load started for this row, kept so the next bind can clear it;
         * null when no image was requested.
         */
        private HotNewsImageTarget imageTarget;

        public HotForumViewHolder(final View view) {
            this.bigImage = (ImageView)view.findViewById(R.id.iv_big_img);
            this.description = (TextView)view.findViewById(R.id.tv_description);
            this.divider = view.findViewById(R.id.hot_normal_news_divider);
            this.avatar = (ImageView)view.findViewById(R.id.iv_head_icon);
            this.userLevel = (ImageView)view.findViewById(R.id.iv_user_level);
            this.name = (TextView)view.findViewById(R.id.tv_name);
            this.title = (TextView)view.findViewById(R.id.tv_title);
            this.date = (TextView)view.findViewById(R.id.tv_date);
            this.commentCount = (TextView)view.findViewById(R.id.tv_comment_num);
            this.browseCount = (TextView)view.findViewById(R.id.tv_browse_num);
        }
    }
}
