/*
 * Binds favorite threads into list rows, each showing the author's avatar, name, subject,
 * formatted date, an attachment marker, an optional status icon and a favorite button. Rows are
 * recycled through a view holder kept in the row's tag. On every bind the favorite button's tag is
 * rewritten with the row position. One listener per row reads that tag back on click and reports
 * the thread's id and position to the listener set through setPostChange. With no listener set,
 * clicks do nothing.
 */
package com.draberen.bbs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.utils.DateUtils2;
import com.draberen.bbs.utils.UserUtils;

import java.util.List;

public class FavoriteListAdapter extends BaseThreadAdapter {
    private Context context;

    public FavoriteListAdapter(Context context, List<ThreadBean> threadList) {
        super(threadList);
        this.context = context;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        FavoriteViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new FavoriteViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.favorite_listitem_template, null);

            viewHolder.headIcon = (ImageView) convertView.findViewById(R.id.iv_head_icon);
            viewHolder.attachImg = (ImageView) convertView.findViewById(R.id.iv_attach_img);
            viewHolder.bugStatusImg = (ImageView) convertView.findViewById(R.id.iv_bugstatus_img);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.favoriteButton =
                    (ImageView) convertView.findViewById(R.id.listview_menugroup_favorite);
            // The listener is attached only once, when the row is created. It finds its item
            // through the button tag set further down, so it stays correct after the row is reused
            // for another position.
            viewHolder.favoriteButton.setOnClickListener(new FavoriteClickListener());
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FavoriteViewHolder) convertView.getTag();
        }

        // The base adapter's getView runs on the row already prepared here; the view it returns is
        // not used.
        super.getView(position, convertView, parent);

        // 设置高度
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) convertView.getLayoutParams();
        // A row inflated with a null parent has no layout params until the list attaches it, so
        // the first bind skips this block. The params are replaced only when the height differs,
        // which avoids a needless layout request.
        if (layoutParams != null) {
            if (layoutParams.height != AbsListView.LayoutParams.WRAP_CONTENT) {
                layoutParams.height = AbsListView.LayoutParams.WRAP_CONTENT;
                convertView.setLayoutParams(layoutParams);
            }
        }

        // 获取数据
        ThreadBean threadBean = getItem(position);

        // 设置头像
        UserUtils
                .loadUserHeadIcon(context, threadBean.getUid(),
                        threadBean.getAvatarUrl())
                .into(new ThreadAvatarTarget2(this, viewHolder.headIcon, viewHolder));
        viewHolder.headIcon.setOnClickListener(new ThreadAuthorClickListener2(this, threadBean));

        // Stored as a boxed Integer because FavoriteClickListener casts the tag back to Integer;
        // any other type would fail there.
        viewHolder.favoriteButton.setTag(position);

        // 附件图片
        if (threadBean.getAttachment() != 0) {
            viewHolder.attachImg.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space in the layout, while the status icon below uses
            // GONE and gives up its space.
            viewHolder.attachImg.setVisibility(View.INVISIBLE);
        }

        // bug状态图片
        if (!TextUtils.isEmpty(threadBean.getIconUrl())) {
            com.bumptech.glide.Glide.with(context).load(threadBean.getIconUrl())
             .into(viewHolder.bugStatusImg);
            viewHolder.bugStatusImg.setContentDescription(threadBean.getIconText());
            viewHolder.bugStatusImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bugStatusImg.setVisibility(View.GONE);
        }

        // user name
        viewHolder.nameView.setText(threadBean.getAuthor());
        viewHolder.titleView.setText(threadBean.getSubject());
        viewHolder.dateView.setText(DateUtils2.formatTimestamp(threadBean.getDbdateline()));

        return convertView;
    }

    class FavoriteViewHolder {
        ImageView headIcon;
        ImageView attachImg;
        ImageView bugStatusImg;
        TextView nameView;
        TextView titleView;
        TextView dateView;
        ImageView favoriteButton;
    }

    /**
     * Receives favorite button clicks; it stays null until setPostChange is called.
     */
    private OnPostChangeListener postChangeListener;

    public void setPostChange(OnPostChangeListener listener) {
        this.postChangeListener = listener;
    }

    class FavoriteClickListener implements View.OnClickListener {
        @Override public void onClick(View v) {
            if (postChangeListener != null) {
                // The position is read from the tag at click time, so it matches the item the row
                // currently shows. The boolean returned by onPostChanged is ignored.
                int position = (Integer) v.getTag();
                ThreadBean threadBean = getItem(position);
                postChangeListener.onPostChanged(threadBean.getTid(), position);
            }
        }
    }

    public interface OnPostChangeListener {
        boolean onPostChanged(long id, int position);
    }
}
