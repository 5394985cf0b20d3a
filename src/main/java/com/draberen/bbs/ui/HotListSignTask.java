/*
 * Background task queued under the task_network id. Any Throwable from the base call goes to the
 * default uncaught-exception handler, with the current worker thread given as its source.
 */
package com.draberen.bbs.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the base loadNextPage off the UI thread.
 */
class HotListSignTask extends BackgroundExecutor.Task {
  private final HotListFragment2 owner;

  HotListSignTask(HotListFragment2 owner, String id, long delay, String tag) {
    super(id, delay, tag);
    this.owner = owner;
  }

  @Override
  public void execute() {
    try {
      owner.superLoadNextPage();
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
