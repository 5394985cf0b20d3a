/*
 * Hosts the bug feedback screen. Once the views are ready, it builds a BugFeedbackFragment from
 * the forum id, title name and title JSON passed as extras, and puts it in the fragment container.
 */
package com.draberen.bbs.activity;

import com.draberen.bbs.R;
import com.draberen.bbs.ui.BugFeedbackFragment;
import com.draberen.bbs.ui.BugFeedbackFragmentHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_bug_feedback)
public class BugFeedbackActivity  extends ProgressActivity{
    @Extra("from_fid")
    String  fromFid;
    @Extra("title_name")
    String titleName;
    @Extra("title_data_json")
    String titleDataJson;

    @AfterViews
    void onViewsReady(){
        loadContent();
    }

    @Override
    protected void loadContent() {
        BugFeedbackFragmentHelper.BugFeedbackFragmentBuilder bugFeedbackFragmentBuilder = BugFeedbackFragmentHelper.newBuilder();
        bugFeedbackFragmentBuilder.setName(titleName);
        bugFeedbackFragmentBuilder.setForumBeanJson(titleDataJson);
        bugFeedbackFragmentBuilder.setFromFid(fromFid);
        BugFeedbackFragment bugFeedbackFragment = bugFeedbackFragmentBuilder.build();
        // commitAllowingStateLoss lets the replace go through even after state has been saved, but
        // the change may then be lost on restore.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container,bugFeedbackFragment)
                .commitAllowingStateLoss();
    }
}
