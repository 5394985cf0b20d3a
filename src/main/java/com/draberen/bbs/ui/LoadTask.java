package com.draberen.bbs.ui;

import org.androidannotations.api.BackgroundExecutor;

class LoadTask
    extends BackgroundExecutor.Task {

  final UserCenterFragment2 owner;

  LoadTask(UserCenterFragment2 owner, String id, long delay, String serialExecutionKey) {
    super(id, delay, serialExecutionKey);
    this.owner = owner;
  }

  /**
   * Loads reports off the UI thread; any Throwable goes to the default uncaught exception handler.
   */
  @Override
  public void execute() {
    try {
      owner.loadReports();
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
