/*
 * Binds friend entries into list rows. Each row reuses a cached ViewHolder, loads the friend's
 * avatar through UserUtils into a ForumImageTarget, and fills in the name and group text. Items
 * come from the base thread adapter's list and are cast to FriendBean.
 */
package com.draberen.bbs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.FriendBean;
import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.utils.UserUtils;

import java.util.List;

public class FriendListAdapter extends BaseThreadAdapter {

    private Context context;

    public FriendListAdapter(Context context, List<ThreadBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row inflates the template and caches its views in the tag; a recycled row reads
        // the holder back, so the tag must always hold this ViewHolder type.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.friends_listitem_template, null);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.groupText = (TextView) convertView.findViewById(R.id.tv_gourp);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_head_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The base getView is called with the same row, and its return value is discarded.
        super.getView(position, convertView, parent);
        // getItem must return a FriendBean here; any other ThreadBean in the list fails this cast.
        final FriendBean friendBean = (FriendBean) getItem(position);
        UserUtils.loadUserHeadIcon(context, friendBean.getTid(),
                friendBean.getAvatarUrl()).into(new ForumImageTarget(this, viewHolder));
        // A new listener is set on every bind, so a recycled row points at the friend it now shows
        // rather than the one it showed before.
        viewHolder.avatar.setOnClickListener(new FriendClickListener(this, friendBean));

        viewHolder.nameText.setText(friendBean.getUsername());
        viewHolder.groupText.setText(friendBean.getGourpname());
        return convertView;
    }

    class ViewHolder {
        ImageView avatar;
        TextView nameText;
        TextView groupText;
    }
}
