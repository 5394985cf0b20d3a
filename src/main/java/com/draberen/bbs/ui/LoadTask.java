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
   * Loads the user data off the UI thread; any Throwable goes to the default uncaught exception handler.
   */
  @Override
  public void execute() {
    try {
      UserCenterFragment2.accessLoadUserData(owner);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
