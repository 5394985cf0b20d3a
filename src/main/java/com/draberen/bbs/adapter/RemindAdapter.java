package com.draberen.bbs.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.RemindBean;
import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.utils.DateUtils2;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

/**
 * Lists reminders. Every item must be a RemindBean.
 */
public class RemindAdapter extends BaseThreadAdapter {
    private Context context;

    public RemindAdapter(final Context context, final List<ThreadBean> list) {
        super(list);
        this.context = context;
    }

    // Plain text of the body without links of class "lit" and quotes
    private String extractText(final String s) {
        String text = s;
        // Null or empty input is returned unchanged.
        if (!TextUtils.isEmpty(s)) {
            final Elements body = Jsoup.parse(s).select("body");
            body.select("a.lit").remove();
            body.select("blockquote").remove();
            // Flattens what remains in the body to plain text, dropping all markup.
            text = body.text();
        }
        return text;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
        RemindViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new RemindViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.remind_listitem_template, null);
            viewHolder.unreadIcon = (ImageView)convertView.findViewById(R.id.iv_unread_icon);
            viewHolder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
            viewHolder.titleView = (TextView)convertView.findViewById(R.id.tv_title);
            viewHolder.dateView = (TextView)convertView.findViewById(R.id.tv_date);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (RemindViewHolder)convertView.getTag();
        }
        // The result is discarded; the view returned below is convertView.
        super.getView(position, convertView, viewGroup);
        // Any item that is not a RemindBean throws ClassCastException here.
        final RemindBean remindBean = (RemindBean)this.getItem(position);
        // Only isnew == 1 shows the unread icon. Other values use INVISIBLE, so the row keeps
        // the icon's space.
        if (remindBean.getIsnew() == 1) {
            viewHolder.unreadIcon.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.unreadIcon.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(remindBean.getAuthor())) {
            // An empty or null author is shown as the system reminder string.
            viewHolder.nameView.setText(R.string.remind_author_system);
        }
        else {
            viewHolder.nameView.setText(remindBean.getAuthor());
        }
        // Links of class "lit" and quotes are removed before the text is shown.
        viewHolder.titleView.setText(Html.fromHtml(this.extractText(remindBean.getSubject())));
        viewHolder.dateView.setText(DateUtils2.formatTimestamp(remindBean.getDbdateline()));
        return convertView;
    }

    class RemindViewHolder {
        TextView dateView;
        TextView nameView;
        ImageView unreadIcon;
        TextView titleView;
    }
}
