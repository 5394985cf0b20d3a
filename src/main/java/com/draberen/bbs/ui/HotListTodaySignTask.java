/*
 * Background task queued by HotListFragment2.getHomeTodaySign. It runs the base getHomeTodaySign
 * on a worker thread and reports any Throwable to the default uncaught-exception handler.
 */
package com.draberen.bbs.ui;

import org.androidannotations.api.BackgroundExecutor;

class HotListTodaySignTask extends BackgroundExecutor.Task {
  private final HotListFragment2 owner;

  HotListTodaySignTask(HotListFragment2 owner, String id, long delay, String tag) {
    super(id, delay, tag);
    this.owner = owner;
  }

  @Override
  public void execute() {
    try {
      owner.superGetHomeTodaySign();
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
