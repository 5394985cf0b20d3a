/*
 * Activity that shows the user's reports and violation records as two ReportFragment2 instances in
 * detail_list, switched by a two-button tab group. initViews adds the fragments when needed and
 * styles the title bar. It then labels the tabs and gives each tab its click listener.
 */
package com.draberen.bbs.activity;

import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.draberen.bbs.BBSApplication;
import com.draberen.bbs.R;
import com.draberen.bbs.ui.ReportFragment2;
import com.draberen.bbs.utils.AppPrefs;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import smartisan.widget.ButtonGroup;
import smartisan.widget.TitleBar;

@EActivity(R.layout.user_report_list_actvity)
public class UserReportListActivity extends BaseActivity {
    @ViewById(R.id.title_bar)
    TitleBar titleBar;
    @ViewById(R.id.tab_groups)
    ButtonGroup tabGroups;
    @ViewById(R.id.detail_list)
    View detailList;

    @AfterViews
    protected void initViews() {
        // Both fragments are built on every call, but they are used only if they are added below.
        // The tag argument, report or illegal, tells them apart.
        Fragment reportFragment = ReportFragment2.newBuilder().build();
        Bundle reportBundle = new Bundle();
        reportBundle.putString("tag", "report");
        reportFragment.setArguments(reportBundle);
        Fragment illegalFragment = ReportFragment2.newBuilder().build();
        Bundle illegalBundle = new Bundle();
        illegalBundle.putString("tag", "illegal");
        illegalFragment.setArguments(illegalBundle);
        // Adds the fragments only when neither tag is found. After a restore the FragmentManager
        // already holds them, and new instances would be duplicates.
        if (getFragmentManager().findFragmentByTag("illegal") == null && getFragmentManager().findFragmentByTag("report") == null) {
            // illegal is added first and report second, so report sits on top in the shared
            // container.
            getFragmentManager().beginTransaction().add(R.id.detail_list, illegalFragment, "illegal").add(R.id.detail_list, reportFragment, "report").commit();
        }
        // The mourn-style preference swaps in a grey title bar background.
        if (AppPrefs.isMournStyleSwitch(BBSApplication.getBbsContext())) {
            titleBar.setBackgroundResource(R.drawable.titlebar_bg_grey);
        } else {
            titleBar.setBackgroundResource(R.drawable.titlebar_bg);
        }
        titleBar.setShadowVisible(true);
        // -1 is the ARGB value of opaque white.
        titleBar.setCenterTextColor(-1);
        titleBar.addLeftImageView(R.drawable.bbs_titlebar_back_btn_selector).setOnClickListener(new UserReportBackListener(this));
        tabGroups.setButtonGroupShadowVisibility(false);
        tabGroups.setButtonGroupBackground(new ColorDrawable(getResources().getColor(R.color.white)));
        // Tab 0 is reports and tab 1 is violation records; the listeners below are attached by
        // these same indexes.
        tabGroups.setButtonTextRes(0, R.string.hint_report);
        tabGroups.setButtonTextRes(1, R.string.usercenter_violation_record);
        // After a restore the fragments keep their shown/hidden state, so the tab follows it.
        Fragment reportList = getFragmentManager().findFragmentByTag("report");
        tabGroups.setButtonActivated(reportList != null && reportList.isHidden() ? 1 : 0);
        tabGroups.getButton(0).setOnClickListener(new ReportTabClickListener(this));
        tabGroups.getButton(1).setOnClickListener(new IllegalRecordTabClickListener(this));
    }
}
