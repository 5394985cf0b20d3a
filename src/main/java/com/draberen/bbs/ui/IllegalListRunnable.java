/*
 * Runnable holding a raw list and a hasNext flag, which it delivers to
 * ReportFragment2.showIllegals when run. The list is kept by reference, not copied.
 */
package com.draberen.bbs.ui;

import java.util.List;

class IllegalListRunnable implements Runnable {
  private final ReportFragment2 owner;

  private final List list;

  private final String hasNext;

  IllegalListRunnable(ReportFragment2 owner, List list, String hasNext) {
    this.owner = owner;
    this.list = list;
    this.hasNext = hasNext;
  }

  @Override
  public void run() {
    owner.showIllegals(list, hasNext);
  }
}
