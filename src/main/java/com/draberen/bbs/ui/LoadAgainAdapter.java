/*
 * Adapts ProgressFragment's retry callback: each onLoadAgain goes to the owner through
 * BaseStatefulFragment.accessRefreshState.
 */
package com.draberen.bbs.ui;

class LoadAgainAdapter
    implements ProgressFragment.LoadAgainListener {

  final BaseStatefulFragment owner;

  LoadAgainAdapter(BaseStatefulFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onLoadAgain() {
    BaseStatefulFragment.accessRefreshState(owner);
  }
}
