/*
 * Extends the general list row with a strip of up to four thumbnail images. getView inflates
 * general_listitem_pic_template with a PicViewHolder, prepares the image container, then reuses
 * the parent's badge and info binding. Thumbnail size depends on the container width held in
 * thumbWidth. Rows bound before that width is known wait for layout through PicLayoutListener, and
 * later rows load directly.
 */
package com.draberen.bbs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.utils.CommonUtils;

import java.util.List;

public class PicListAdapter extends GeneralListAdapter {


    /**
     * Looks up the same views as the general holder plus the image container, and keeps any
     * pending layout listener so a recycled row can remove it.
     */
    public static class PicViewHolder extends ViewHolder {
        LinearLayout imageContainer;
        View.OnLayoutChangeListener layoutListener;

        public PicViewHolder(View view) {
            this.avatar = (ImageView) view.findViewById(R.id.iv_head_icon);
            this.officialImage = (ImageView) view.findViewById(R.id.iv_official_img);
            this.essenceImage = (ImageView) view.findViewById(R.id.iv_essence_img);
            this.attachImage = (ImageView) view.findViewById(R.id.iv_attach_img);
            this.displayOrderImage = (ImageView) view.findViewById(R.id.iv_displayorder_img);
            this.bugStatusImage = (ImageView) view.findViewById(R.id.iv_bugstatus_img);
            this.name = (TextView) view.findViewById(R.id.tv_name);
            this.title = (TextView) view.findViewById(R.id.tv_title);
            this.date = (TextView) view.findViewById(R.id.tv_date);
            this.commentCount = (TextView) view.findViewById(R.id.tv_comment_num);
            this.browseCount = (TextView) view.findViewById(R.id.tv_browse_num);
            this.userLevel = (ImageView) view.findViewById(R.id.iv_user_level);
            this.imageContainer = (LinearLayout) view.findViewById(R.id.ll_img_container);
        }
    }

    public PicListAdapter(Context ctx, List<ThreadBean> item) {
        super(ctx, item);
        // Kept apart from the parent's context field, but both hold the same constructor argument.
        context3 = ctx;
    }

    /**
     * Container width in pixels; 0 means it has not been measured yet.
     */
    float thumbWidth = 0;
    protected Context context3;

    /**
     * Clears old thumbnails and removes any pending listener left on a recycled row, so a later
     * layout does not load the previous thread's images into it.
     */
    private void prepareImageContainer(PicViewHolder holder, ThreadBean bean) {
        holder.imageContainer.removeAllViews();
        holder.imageContainer.setVisibility(View.VISIBLE);
        if (holder.layoutListener != null) {
            holder.imageContainer.removeOnLayoutChangeListener(holder.layoutListener);
            holder.layoutListener = null;
        }
        if (thumbWidth == 0) {
            // container width is only known once it has been laid out
            holder.layoutListener = new PicLayoutListener(this, holder, bean);
            holder.imageContainer.addOnLayoutChangeListener(holder.layoutListener);
        } else {
            loadThumbnails(holder, bean);
        }
    }

    /**
     * Replaces the parent getView entirely; neither the general row layout nor the base divider
     * handling is used for these rows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context3).inflate(R.layout.general_listitem_pic_template, null);
            holder = new PicViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PicViewHolder) convertView.getTag();
        }

        final ThreadBean bean = getList().get(position);

        prepareImageContainer(holder, bean);
        bindBadges(holder, bean);
        bindBasicInfo(holder, bean);

        return convertView;
    }

    void loadThumbnails(PicViewHolder holder, ThreadBean bean) {
        if (bean.getImgs().size() > 0) {
            ImageView img;
            // At most four images are shown; when the thread has no images, the container is
            // hidden instead.
            int imgSize = Math.min(bean.getImgs().size(), 4);
            for (int i = 0; i < imgSize; i++) {
                img = new ImageView(context3);
                int margin = (int) CommonUtils.dipToFloatPx(context3, 6);
                // Each thumbnail is a square one quarter of what remains after three 6dp gaps. For
                // a 1080px container at 3x density the margin is 18px, giving width = (1080 - 54)
                // / 4 = 256 (256.5 truncated). The first image has no left margin.
                int width = (int) ((thumbWidth - margin * 3) / 4);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                if (i != 0) {
                    params.setMargins(margin, 0, 0, 0);
                }
                img.setLayoutParams(params);
                // A failed load shows the launcher icon; loaded images are center-cropped to the
                // square and cross-faded in.
                com.bumptech.glide.Glide.with(context3).load(bean.getImgs().get(i)).error(R.mipmap.ic_bbs_launcher).crossFade().centerCrop().into(img);
                holder.imageContainer.addView(img);
            }
        } else {
            holder.imageContainer.setVisibility(View.GONE);
        }
    }
}
