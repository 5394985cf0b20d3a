/*
 * Renders thread rows from theme_listitem_template with an avatar, author, title, date, counters,
 * a status icon and a draft marker. getView reuses the ViewHolder kept in the view tag, lets the
 * base class set the divider, then binds the bean returned by getItem. The showType value drives
 * the look: -1 disables the text views and -4 shows the draft icon.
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
import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.utils.DateUtils2;
import com.draberen.bbs.utils.UserUtils;

import java.util.List;

public class ThreadListAdapter extends BaseThreadAdapter {
    private Context context;
    
    public ThreadListAdapter(Context ctx, List<ThreadBean> items) {
        super(items);
        context = ctx;
    }
    
    /**
     * Inner holder caching the row's child views; one is created per inflated row and stored as
     * the view tag.
     */
    class ViewHolder{
        ImageView avatar;
        ImageView draftImage;
        ImageView bugStatusImage;
        TextView name;
        TextView title;
        TextView date;
        TextView commentCount;
        TextView browseCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.theme_listitem_template, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_head_icon);
            holder.draftImage = (ImageView) convertView.findViewById(R.id.iv_draft_img);
            holder.bugStatusImage = (ImageView) convertView.findViewById(R.id.iv_bugstatus_img);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.commentCount = (TextView) convertView.findViewById(R.id.tv_comment_num);
            holder.browseCount = (TextView) convertView.findViewById(R.id.tv_browse_num);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs after the row exists, because the base method reads the divider from convertView.
        super.getView(position, convertView, parent);

        // getItem reads the base list, so position must be below getCount.
        final ThreadBean bean = getItem(position);

        // A new avatar target and click listener are attached on each bind so that a recycled row
        // points at its current thread.
        UserUtils.loadUserHeadIcon(context, bean.getAuthorid(), bean.getAvatarUrl()).into(new ThreadAvatarTarget(this, holder.avatar, holder));
        holder.avatar.setOnClickListener(new ThreadAuthorClickListener(this, bean));

        // The enabled state and draft visibility are set in both directions, because recycled rows
        // keep their previous values.
        boolean enable = bean.getShowType() != -1;
        holder.name.setEnabled(enable);
        holder.title.setEnabled(enable);
        holder.date.setEnabled(enable);
        holder.browseCount.setEnabled(enable);
        holder.commentCount.setEnabled(enable);
        if(bean.getShowType() != -4){
            holder.draftImage.setVisibility(View.GONE);
        } else {
            holder.draftImage.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(bean.getIconUrl())) {
            com.bumptech.glide.Glide.with(context).load(bean.getIconUrl()).into(holder.bugStatusImage);
            holder.bugStatusImage.setContentDescription(bean.getIconText());
            holder.bugStatusImage.setVisibility(View.VISIBLE);
        } else {
            holder.bugStatusImage.setVisibility(View.GONE);
        }

        holder.name.setText(bean.getAuthor());
        // The subject is set as plain text here, with no HTML parsing or highlighting.
        holder.title.setText(bean.getSubject());
        // Uses dbdateline, falling back to parsing the dateline string when it is 0; a parse
        // failure is silently ignored and a timestamp of 0 is formatted.
        long time = bean.getDbdateline();
        if (time == 0) {
            try {
                time = Long.parseLong(bean.getDateline());
            } catch (Exception e) {
            }
        }
        holder.date.setText(DateUtils2.formatTimestamp(time));
        holder.commentCount.setText(bean.getReplies());
        holder.browseCount.setText(bean.getViews());
        
        return convertView;
    }

}
