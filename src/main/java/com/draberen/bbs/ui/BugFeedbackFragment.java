/*
 * Shows a fixed list of forums, parsed from a JSON array passed in as an argument, under a header
 * row that names the forum last opened from this screen. Once views are bound, refreshState builds
 * the header, wires the click and refresh listeners, parses the list with loadForumBeans and then
 * attaches ForumListAdapter, which reads the same forumBeans field. The recent forum is kept as
 * JSON in AppPrefs under the mFromFid key: saveRecentBug writes it, getRecentForumBean reads it
 * back, and onResume refreshes the header so a forum chosen before leaving shows on return.
 * Load-more is switched off, since the whole list arrives in the argument.
 */
package com.draberen.bbs.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberen.bbs.R;
import com.draberen.bbs.activity.GeneralThreadListActivity_;
import com.draberen.bbs.adapter.ForumAreaRecyclerAdapter;
import com.draberen.bbs.beans.ForumBean;
import com.draberen.bbs.utils.AppPrefs;
import com.draberen.bbs.utils.BbsLinks;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.UserUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import smartisan.widget.TitleBar;

/**
 * Bug反馈列表
 */
@EFragment(R.layout.fragment_bug_feedback)
public class BugFeedbackFragment extends BaseStatefulFragment {

    /**
     * Log tag for the messages written by loadForumBeans.
     */
    public static final String TAG = "G";

    /**
     * Title text placed in the title bar by refreshState.
     */
    @FragmentArg
    String mName;
    /**
     * Key under which the recently opened forum is saved and read in AppPrefs, so each distinct
     * value keeps its own recent entry.
     */
    @FragmentArg
    String mFromFid;
    /**
     * JSON array of ForumBean objects; when it is empty the host activity is finished instead of
     * showing a list.
     */
    @FragmentArg
    String mForumBeanJson;

    /**
     * 最近浏览
     */
    private TextView recentBugText;

    /**
     * Parsed from mForumBeanJson and shared with the adapter and isValidPosition; it stays null
     * when the JSON is empty or fails to parse, and the adapter then reports zero rows.
     */
    List<ForumBean> forumBeans;

    ForumListAdapter forumAdapter;

    @ViewById(R.id.title_bar)
    TitleBar titleBar2;

    @ViewById(R.id.list_result)
    ListView resultList;

    @ViewById(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;


    /**
     * 获取本地最近浏览的
     */
    private String getRecentBugValue() {

        // Returns the JSON string that saveRecentBug last stored for mFromFid.
        return AppPrefs.getRecent(getActivity(), mFromFid);
    }

    /**
     * Parses the stored recent forum and also writes its name into the header, so recentBugText
     * must already exist; a parse failure is only logged as a warning and null is returned, which
     * updateRecentText turns into the "none" text.
     */
    final ForumBean getRecentForumBean() {
        String fidJson = getRecentBugValue();
        ForumBean forumBean = null;
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            forumBean = objectMapper.readValue(fidJson, ForumBean.class);
            recentBugText.setText(forumBean.getName());
        } catch (IOException e) {
            BbsLog.warnThrowable(e);
        }
        return forumBean;
    }


    final void loadForumBeans() {
        // With no list there is nothing to show, so the activity is finished; the return also
        // skips finishRefresh, and refreshState still attaches an adapter that then reports zero
        // rows.
        if (TextUtils.isEmpty(mForumBeanJson)) {
            getActivity().finish();
            BbsLog.debugWithTag(TAG, "mForumBeanJson is Empty");
            return;
        }
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            // Jackson needs the element type spelled out to build an ArrayList of ForumBean rather
            // than a list of maps.
            JavaType javaType = TypeFactory.defaultInstance().constructCollectionType(ArrayList.class, ForumBean.class);
            forumBeans = objectMapper.readValue(mForumBeanJson, javaType);
        } catch (IOException e) {
            // On a parse failure forumBeans keeps whatever value it had before this call.
            e.printStackTrace();
            BbsLog.errorWithTag(TAG, "mForumBeanJson switch error,error info：" + e.getMessage());
        }
        // refreshLayout is null before views are bound and after onDestroyView has cleared it.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }


    private void updateRecentText() {
        // recentBugText is only created in refreshState, so calls made before that are ignored.
        if (recentBugText == null) {
            return;
        }
        ForumBean forumBean = getRecentForumBean();
        if (forumBean != null) {
            recentBugText.setText(forumBean.getName());
        } else {
            recentBugText.setText(R.string.forum_area_none);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        updateRecentText();
    }

    @AfterViews
    void refreshState() {
        CommonUtils.setupTitleBar(titleBar2, mName);
        // The back button's click is handled by BackClickListener.
        titleBar2.addLeftImageView(R.drawable.bbs_titlebar_back_btn_selector).setOnClickListener(new BackClickListener(this));
        // The header reuses the row layout item_bug_list, reconfigured below as a "recent access"
        // row whose text reacts to clicks through ForumRecentClickListener.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_bug_list, null);
        TextView recentTitle = headerView.findViewById(R.id.tv_recent_title);
        recentBugText = headerView.findViewById(R.id.tv_bug_type);
        View viewDivider = headerView.findViewById(R.id.v_divider);
        ImageView iconView = headerView.findViewById(R.id.iv_recent_icon);
        FrameLayout flRecentIcon = headerView.findViewById(R.id.fl_recent_icon);
        iconView.setVisibility(View.GONE);
        flRecentIcon.setBackgroundResource(R.mipmap.bbs_bug_time_icon);
        recentTitle.setText(R.string.forum_area_recent_access);
        recentTitle.setVisibility(View.VISIBLE);
        recentBugText.setVisibility(View.VISIBLE);
        viewDivider.setVisibility(View.VISIBLE);
        recentBugText.setOnClickListener(new ForumRecentClickListener(BugFeedbackFragment.this));
        // Fills the header text before the header is attached to the list.
        updateRecentText();
        // Added before initAdapter sets the adapter, as older platform versions require; the
        // header takes list position 0, so the first forum arrives at position 1 in item click
        // callbacks.
        resultList.addHeaderView(headerView);

        // The whole list comes from the argument, so there is no next page: load-more is ended and
        // disabled.
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(false);
        // 设置论坛点击事件
        resultList.setOnItemClickListener(new ForumItemClickListener(BugFeedbackFragment.this));
        // 设置下拉刷新加载更多监听事件
        refreshLayout.setOnLoadMoreListener(new ForumLoadMoreListener(BugFeedbackFragment.this))
                .setOnRefreshListener(new ForumRefreshListener(BugFeedbackFragment.this));
        // Parsing runs before initAdapter so the adapter's first getCount already sees the list.
        loadForumBeans();
        initAdapter();
    }

    /**
     * Bounds check for indexing forumBeans; false while the list is null. With 3 forums, positions
     * 0 to 2 pass while -1 and 3 fail.
     */
    final boolean isValidPosition(int position) {
        return forumBeans != null && position > -1 && position < forumBeans.size();
    }

    /**
     * 保存最近浏览至本地
     */
    final void saveRecentBug(ForumBean forumBean) {
        // Stored under the same mFromFid key that getRecentBugValue reads, so the next onResume
        // shows this forum in the header.
        String jsonStr = ForumAreaRecyclerAdapter.forumToJson(forumBean).toString();
        AppPrefs.setRecent(getActivity(), mFromFid, jsonStr);
    }

    /**
     * Holds a row's views in the row's tag so a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        TextView titleText;
        TextView typeText;
        ImageView iconView;
        View divider;
    }

    /**
     * Binds forumBeans to rows; every row uses item_bug_list, with a section title and divider on
     * the first row only.
     */
    class ForumListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (forumBeans == null) {
                return 0;
            }
            return forumBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return forumBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated and their views cached; recycled rows reuse the cached holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_bug_list, parent, false);
                holder.titleText = convertView.findViewById(R.id.tv_recent_title);
                holder.typeText = convertView.findViewById(R.id.tv_bug_type);
                holder.iconView = convertView.findViewById(R.id.iv_recent_icon);
                holder.divider = convertView.findViewById(R.id.v_divider);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ForumBean forumBean = forumBeans.get(position);
            holder.typeText.setText(forumBean.getName());
            // Rows are recycled, so both branches must set the title and divider visibility;
            // otherwise a view that once showed row 0 would carry its title into another row.
            if (position == 0) {
                holder.titleText.setVisibility(View.VISIBLE);
                holder.titleText.setText(R.string.forum_area_all_bugs);
                holder.titleText.setClickable(true);
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.titleText.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            }
            // Cancels any image load still pending on a recycled view, so an older icon cannot
            // land on this row.
            com.bumptech.glide.Glide.clear(holder.iconView);

            // A fid of 0 gets a local icon resource instead of a download.
            if (forumBean.getFid() == 0) {
                holder.iconView.setImageResource(R.mipmap.forum_list_icon_home);
            } else {    // 加载图片url
                // Other forums load their icon from a URL built from the fid, with the default
                // icon shown until it arrives.
                String url = BbsLinks.buildIconUrl(forumBean.getFid());
                UserUtils.loadIcon(getActivity(), url)
                        .placeholder(R.mipmap.forum_list_icon_default)
                        .into(holder.iconView);
            }

            return convertView;
        }
    }

    /**
     * Opens the forum's thread list, passing its fid and name as the extra_fid and extra_name
     * extras.
     */
    final void openForum(ForumBean forumBean) {
        final Intent intent = new Intent(getActivity(), GeneralThreadListActivity_.class);
        intent.putExtra("extra_fid", forumBean.getFid());
        intent.putExtra("extra_name", forumBean.getName());
        startActivity(intent);
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // Created after loadForumBeans, so its first count reflects the parsed list.
        forumAdapter = new ForumListAdapter();
        resultList.setAdapter(forumAdapter);
    }
}
