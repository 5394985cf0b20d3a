/*
 * Renders a general thread row. getView inflates or reuses a row and its ViewHolder and lets the
 * base class set the divider. bindBadges then sets the status icons and the date, and
 * bindBasicInfo sets the avatar, level icon, title, author and counters. PicListAdapter reuses
 * both bind methods with its own holder, so they touch only ViewHolder fields. The highlight
 * string from setHightlight is shared by all rows and is passed to CommonUtils.highlightText with
 * a HighlightSpanListener for each title.
 */
package com.draberen.bbs.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.DateUtils2;
import com.draberen.bbs.utils.UserUtils;

import java.util.List;

public class GeneralListAdapter extends BaseThreadAdapter {

    /**
     * Protected rather than private, so HighlightSpanListener, in the same package, can read
     * resources through it.
     */
    protected Context context;

    public GeneralListAdapter(Context ctx, List<ThreadBean> items) {
        super(items);
        context = ctx;
    }

    /**
     * Search term for title highlighting; it is null until setHightlight is called and then
     * applies to every row bound afterwards.
     */
    private String highlight;

    /**
     * Caches a row's child views so that findViewById runs once per inflated row; PicViewHolder
     * extends it with the image container.
     */
    public static class ViewHolder {
        ImageView avatar;
        ImageView userLevel;
        TextView name;
        ImageView officialImage; // 官方
        ImageView essenceImage;  // 精华
        ImageView attachImage;   // 附件
        ImageView displayOrderImage;
        ImageView bugStatusImage;
        TextView title;
        TextView date;
        TextView commentCount;
        TextView browseCount;
    }

    /**
     * Attaches a new author click listener and a new Glide avatar target on each bind, because a
     * recycled row may now show a different thread.
     */
    void bindBasicInfo(ViewHolder holder, final ThreadBean bean) {
        ImageView avatar = holder.avatar;
        avatar.setOnClickListener(new GeneralAuthorClickListener(this, bean));
        UserUtils.loadUserHeadIcon(context, bean.getAuthorid(), bean.getAvatarUrl()).into(new GeneralAvatarTarget(this, avatar, holder));
        // The level icon is loaded and shown only when the thread carries a group icon.
        if (!TextUtils.isEmpty(bean.groupicon)) {
            com.bumptech.glide.Glide.with(context).load(bean.groupicon).into(holder.userLevel);
            holder.userLevel.setVisibility(View.VISIBLE);
        } else {
            holder.userLevel.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(bean.getSubject())) {
            holder.title.setText("");
        } else {
            // The subject is parsed as HTML, so markup is rendered as styled text and entities are
            // decoded; wrapping it in a SpannableStringBuilder lets highlight spans be added on
            // top.
            String spanned = bean.getSubject().trim();
            SpannableStringBuilder ssb = new SpannableStringBuilder(Html.fromHtml(spanned));
            CommonUtils.highlightText(context, ssb, highlight, new HighlightSpanListener(this));
            holder.title.setText(ssb);
        }

        holder.name.setText(bean.getAuthor());
        holder.commentCount.setText(bean.getReplies());
        holder.browseCount.setText(bean.getViews());
        // The same reply and view values are formatted into the hint_comment and hint_browse
        // strings as content descriptions for screen readers.
        holder.commentCount.setContentDescription(String.format(context.getResources().getString(R.string.hint_comment), bean.getReplies()));
        holder.browseCount.setContentDescription(String.format(context.getResources().getString(R.string.hint_browse), bean.getViews()));
        
    }

    /**
     * Each badge's visibility is set in both branches, because a recycled row otherwise keeps the
     * previous thread's badges.
     */
    void bindBadges(ViewHolder holder, final ThreadBean bean) {
        // The official badge is shown only for these two author ids.
        if (bean.getAuthorid() == 54211 || bean.getAuthorid() == 50) {
            holder.officialImage.setVisibility(View.VISIBLE);
        } else {
            holder.officialImage.setVisibility(View.GONE);
        }

        if (bean.getDigest() != 0) {
            holder.essenceImage.setVisibility(View.VISIBLE);
        } else {
            holder.essenceImage.setVisibility(View.GONE);
        }

        // A display order of 1, 2 or 3 picks one of three top icons; any other nonzero value, for
        // example 4, hides the badge the same way 0 does.
        if (bean.getDisplayorder() != 0) {
            holder.displayOrderImage.setVisibility(View.VISIBLE);
            switch (bean.getDisplayorder()) {
            case 1:
                holder.displayOrderImage.setImageResource(R.mipmap.top_displayorder_icon1);
                break;
            case 2:
                holder.displayOrderImage.setImageResource(R.mipmap.top_displayorder_icon2);
                break;
            case 3:
                holder.displayOrderImage.setImageResource(R.mipmap.top_displayorder_icon3);
                break;
            default:
                holder.displayOrderImage.setVisibility(View.GONE);
                break;
            }
        } else {
            holder.displayOrderImage.setVisibility(View.GONE);
        }

        // Only attachment value 2 shows the attachment icon; every other value hides it.
        if (bean.getAttachment() == 2) {
            holder.attachImage.setVisibility(View.VISIBLE);
        } else {
            holder.attachImage.setVisibility(View.GONE);
        }

        // The status icon is loaded from its URL and uses the icon text as its content
        // description; with no URL the icon is hidden.
        if (!TextUtils.isEmpty(bean.getIconUrl())) {
            com.bumptech.glide.Glide.with(context).load(bean.getIconUrl()).into(holder.bugStatusImage);
            holder.bugStatusImage.setContentDescription(bean.getIconText());
            holder.bugStatusImage.setVisibility(View.VISIBLE);
        } else {
            holder.bugStatusImage.setVisibility(View.GONE);
        }

        // Uses dbdateline first; when it is 0 the dateline string is parsed, and if parsing fails
        // the error is logged and a timestamp of 0 is formatted.
        long time = bean.getDbdateline();
        if (time == 0) {
            try {
                time = Long.parseLong(bean.getDateline());
            } catch (Exception e) {
                BbsLog.warnThrowable(e);
            }
        }
        holder.date.setText(DateUtils2.formatTimestamp(time));
    }

    /**
     * When convertView is given, reuses the holder stored in its tag; otherwise inflates
     * general_listitem_template and looks up each child view once.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.general_listitem_template, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_head_icon);
            holder.officialImage = (ImageView) convertView.findViewById(R.id.iv_official_img);
            holder.essenceImage = (ImageView) convertView.findViewById(R.id.iv_essence_img);
            holder.attachImage = (ImageView) convertView.findViewById(R.id.iv_attach_img);
            holder.displayOrderImage = (ImageView) convertView.findViewById(R.id.iv_displayorder_img);
            holder.bugStatusImage = (ImageView) convertView.findViewById(R.id.iv_bugstatus_img);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.commentCount = (TextView) convertView.findViewById(R.id.tv_comment_num);
            holder.browseCount = (TextView) convertView.findViewById(R.id.tv_browse_num);
            holder.userLevel = (ImageView) convertView.findViewById(R.id.iv_user_level);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Runs after the row exists, because the base method reads the divider from convertView.
        super.getView(position, convertView, parent);

        // Reads the base list directly rather than through getItem, so position must be below
        // getCount.
        final ThreadBean bean = getList().get(position);

        bindBadges(holder, bean);
        bindBasicInfo(holder, bean);

        return convertView;
    }

    /**
     * Does not refresh the list; rows pick up the new term the next time they are bound.
     */
    public void setHightlight(String string) {
        highlight = string;
    }
}
