/*
 * Runnable that HotListFragment2.appendThreads posts to the UI thread. When run, it hands the
 * captured HomeBean to the base appendThreads through superAppendThreads.
 */
package com.draberen.bbs.ui;

import com.draberen.bbs.beans.HomeBean;

class HotListAppendTask implements Runnable {
  private final HotListFragment2 owner;

  private final HomeBean bean;

  HotListAppendTask(HotListFragment2 owner, HomeBean bean) {
    this.owner = owner;
    this.bean = bean;
  }

  @Override
  public void run() {
    owner.superAppendThreads(bean);
  }
}
