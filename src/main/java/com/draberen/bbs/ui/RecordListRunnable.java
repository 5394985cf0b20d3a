/*
 * Runnable holding a raw list and a hasNext flag, which it passes to ReportFragment2.showRecords
 * when run. The list is kept by reference.
 */
package com.draberen.bbs.ui;

import java.util.List;

class RecordListRunnable implements Runnable {
  private final ReportFragment2 owner;

  private final List list;

  private final String hasNext;

  RecordListRunnable(ReportFragment2 owner, List list, String hasNext) {
    this.owner = owner;
    this.list = list;
    this.hasNext = hasNext;
  }

  @Override
  public void run() {
    owner.showRecords(list, hasNext);
  }
}
