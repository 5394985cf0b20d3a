package com.draberen.bbs.activity;

import android.support.v4.app.Fragment;

import com.draberen.bbs.R;
import com.draberen.bbs.ui.CreditsFragmentWithViews;
import com.draberen.bbs.ui.ThreadListFragment;
import com.draberen.bbs.utils.ThreadListUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Hosts one of the user's lists, chosen by the "list_type" extra: the credits count, or the
 * notices, favourites, threads, replies or friends of the user in "uid" (0 is the signed-in user).
 */
@EActivity(R.layout.general_thread_list_activity)
public class UserThreadListActivity extends BaseActivity {

  @Extra("list_type")
  ThreadListUtils.ThreadListType listType;
  @Extra("uid")
  int userId;
  @Extra("user_credits_num")
  int creditsNum;

  @AfterViews
  void setupFragment() {
    Fragment fragment;
    if (listType == ThreadListUtils.ThreadListType.CREDITS_LIST) {
      fragment = CreditsFragmentWithViews.newBuilder().setCreditsNum(creditsNum).build();
    } else {
      fragment = ThreadListFragment.builder().setType(listType).setUserId(userId).build();
    }
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
        .commit();
  }
}
