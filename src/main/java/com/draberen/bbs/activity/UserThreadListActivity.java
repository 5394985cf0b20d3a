package com.draberen.bbs.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.ThreadListBean;
import com.draberen.bbs.network.BbsApiClient2;
import com.draberen.bbs.ui.CreditsFragmentWithViews;
import com.draberen.bbs.ui.ThreadListFragment;
import com.draberen.bbs.ui.ThreadListFragment2;
import com.draberen.bbs.utils.ThreadListUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;

/**
 * Hosts one of the user's lists, chosen by the "list_type" extra: the credits count, or the
 * notices, favourites, threads, replies or friends of the user in "uid" (0 is the signed-in user).
 * A list's first page is loaded here and handed to its fragment before the fragment's views are
 * built; a thread opened from the list reports back through onThreadResult.
 */
@EActivity(R.layout.general_thread_list_activity)
public class UserThreadListActivity extends ProgressActivity {

  @Extra("list_type")
  ThreadListUtils.ThreadListType listType;
  @Extra("uid")
  int userId;
  @Extra("user_credits_num")
  int creditsNum;
  @Bean
  BbsApiClient2 listService;
  private ThreadListFragment2 listFragment;

  @AfterViews
  void setupFragment() {
    loadContent();
  }

  @Override
  protected void loadContent() {
    if (listType == ThreadListUtils.ThreadListType.CREDITS_LIST) {
      showFragment(CreditsFragmentWithViews.newBuilder().setCreditsNum(creditsNum).build());
    } else {
      loadFirstPage();
    }
  }

  @Background
  void loadFirstPage() {
    showFirstPage(ThreadListUtils.buildThreadListByType(listService, listType, 1, null, userId));
  }

  @UiThread
  void showFirstPage(ThreadListBean data) {
    if (data == null || data.getThreadlist() == null) {
      showErrorState();
      return;
    }
    listFragment = ThreadListFragment.builder().setType(listType).setUserId(userId).build();
    listFragment.setThreadListData(data);
    showFragment(listFragment);
  }

  private void showFragment(Fragment fragment) {
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
        .commitAllowingStateLoss();
  }

  @OnActivityResult(1)
  void onThreadResult(Intent data) {
    if (listFragment != null && data != null) {
      listFragment.onThreadResult(data);
    }
  }
}
