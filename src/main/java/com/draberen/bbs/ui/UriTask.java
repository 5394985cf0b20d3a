/*
 * BackgroundExecutor task that holds a Uri and, in execute, passes it with the owner to
 * UserCenterFragment2.accessUploadAvatar. The id, delay and serial key go straight to the Task
 * constructor.
 */
package com.draberen.bbs.ui;

import android.net.Uri;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Uploads the avatar at the Uri on a background thread.
 */
class UriTask
    extends BackgroundExecutor.Task {

  final UserCenterFragment2 owner;
  final Uri uri;

  UriTask(UserCenterFragment2 owner, String id, long delay, String serialExecutionKey, Uri uri) {
    super(id, delay, serialExecutionKey);
    this.owner = owner;
    this.uri = uri;
  }

  @Override
  public void execute() {
    // A Throwable is handed to the current thread's default uncaught exception handler, so a
    // failure still reaches the app-wide handler.
    try {
      UserCenterFragment2.accessUploadAvatar(owner, uri);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
