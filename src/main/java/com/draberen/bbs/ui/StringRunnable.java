/*
 * Holds one text and, when run, hands it to the owner through
 * UserCenterFragment2.accessSetCacheSizeText.
 */
package com.draberen.bbs.ui;

class StringRunnable
    implements Runnable {

  final UserCenterFragment2 owner;
  final String text;

  StringRunnable(UserCenterFragment2 owner, String text) {
    this.owner = owner;
    this.text = text;
  }

  @Override
  public void run() {
    UserCenterFragment2.accessSetCacheSizeText(owner, text);
  }
}
