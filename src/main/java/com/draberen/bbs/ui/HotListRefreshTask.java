/*
 * Background task queued by HotListFragment2.loadData. It runs the base loadData on a worker
 * thread and hands any Throwable, errors included, to the default uncaught-exception handler.
 */
package com.draberen.bbs.ui;

import org.androidannotations.api.BackgroundExecutor;

class HotListRefreshTask extends BackgroundExecutor.Task {
  private final HotListFragment2 owner;

  HotListRefreshTask(HotListFragment2 owner, String id, long delay, String tag) {
    super(id, delay, tag);
    this.owner = owner;
  }

  @Override
  public void execute() {
    try {
      owner.superLoadData();
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
