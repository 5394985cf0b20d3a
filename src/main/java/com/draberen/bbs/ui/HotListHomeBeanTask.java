/*
 * Runnable that HotListFragment2.bindHomeBean posts to the UI thread. It passes the captured
 * HomeBean to the base bindHomeBean via superBindHomeBean.
 */
package com.draberen.bbs.ui;

import com.draberen.bbs.beans.HomeBean;

class HotListHomeBeanTask implements Runnable {
  private final HotListFragment2 owner;

  private final HomeBean bean;

  HotListHomeBeanTask(HotListFragment2 owner, HomeBean bean) {
    this.owner = owner;
    this.bean = bean;
  }

  @Override
  public void run() {
    owner.superBindHomeBean(bean);
  }
}
