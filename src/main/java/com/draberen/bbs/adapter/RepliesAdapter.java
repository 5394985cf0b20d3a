/*
 * List adapter for reply rows built from ThreadBean entries. Each row reuses a holder kept in the
 * view's tag, lets the base adapter's getView run on the same view, and switches text colors for
 * hidden entries. It fills title, content and date from the entry's first reply or, without
 * replies, from the entry itself. A reply count shows only when there are several replies.
 */
package com.draberen.bbs.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.utils.DateUtils2;

import java.util.List;

public class RepliesAdapter extends BaseThreadAdapter {
    private Context context;

    public RepliesAdapter(final Context context, final List<ThreadBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
        RepliesViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new RepliesViewHolder();
            // Inflated without a parent, so the layout root's layout_ attributes are not applied.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.replys_listitem_template, null);
            viewHolder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
            viewHolder.contentView = (TextView)convertView.findViewById(R.id.tv_content);
            viewHolder.dateView = (TextView)convertView.findViewById(R.id.tv_date);
            viewHolder.repliesNumView = (TextView)convertView.findViewById(R.id.tv_myreplies_num);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (RepliesViewHolder)convertView.getTag();
        }
        // The base adapter works on the same row; its return value is not used.
        super.getView(position, convertView, viewGroup);
        final ThreadBean threadBean = this.getItem(position);
        // Both branches set all three colors, so a recycled row never keeps the disabled colors of
        // a hidden entry.
        if (threadBean.getHidden() == 1) {
            viewHolder.nameView.setTextColor(this.context.getResources().getColor(R.color.listview_ietm_disabled_text));
            viewHolder.dateView.setTextColor(this.context.getResources().getColor(R.color.listview_ietm_disabled_text));
            viewHolder.contentView.setTextColor(this.context.getResources().getColor(R.color.listview_ietm_disabled_text));
        }
        else {
            viewHolder.nameView.setTextColor(this.context.getResources().getColor(R.color.listview_ietm_tv_reply_name));
            viewHolder.dateView.setTextColor(this.context.getResources().getColor(R.color.listview_ietm_tv_reply_time));
            viewHolder.contentView.setTextColor(this.context.getResources().getColor(R.color.listview_ietm_tv_reply_content));
        }
        final List<ThreadBean> repliesBeans = (List<ThreadBean>)threadBean.getRepliesBeans();
        int visibility = View.VISIBLE;
        String content = "";
        String dateText = "";
        CharSequence subject = "";
        // With replies the thread subject is shown as title and the first reply as content
        if (repliesBeans != null && repliesBeans.size() > 0) {
            if (threadBean != null) {
                subject = threadBean.getSubject();
            }
            viewHolder.nameView.setText(subject);
            if (repliesBeans.get(0) != null) {
                // The first reply's trimmed message goes into the replys_item_content format
                // string, and its date is formatted from getDbdateline.
                content = String.format(this.context.getResources().getString(R.string.replys_item_content), repliesBeans.get(0).getMessage().trim());
                dateText = DateUtils2.formatTimestamp(repliesBeans.get(0).getDbdateline());
            }
        }
        else {
            // Without replies the title shows that format string with an empty argument, and
            // content and date come from the entry's own message.
            viewHolder.nameView.setText(String.format(this.context.getResources().getString(R.string.replys_item_content), ""));
            if (threadBean != null) {
                content = threadBean.getMessage().trim();
                dateText = DateUtils2.formatTimestamp(threadBean.getDbdateline());
            }
        }
        // Content is parsed as HTML, so markup in messages shows as styled text.
        viewHolder.contentView.setText(Html.fromHtml(content));
        // Empty when the first reply is null or its date formats to nothing; the entry's own date
        // is used instead.
        if (!TextUtils.isEmpty(dateText)) {
            viewHolder.dateView.setText(dateText);
        }
        else {
            viewHolder.dateView.setText(DateUtils2.formatTimestamp(threadBean.getDbdateline()));
        }
        // The count appears only for more than one reply: 3 replies show "3", and a single reply
        // hides the count with GONE.
        if (repliesBeans != null && repliesBeans.size() > 1) {
            viewHolder.repliesNumView.setVisibility(visibility);
            viewHolder.repliesNumView.setText(String.valueOf(repliesBeans.size()));
            return convertView;
        }
        visibility = View.GONE;
        viewHolder.repliesNumView.setVisibility(visibility);
        return convertView;
    }

    /**
     * Views are looked up once at inflation and kept in the row's tag.
     */
    class RepliesViewHolder {
        TextView contentView;
        TextView dateView;
        TextView nameView;
        TextView repliesNumView;
    }
}
