/*
 * Replaces a fragment's area with an error web page. It first hides the progress view, then makes
 * the container with the given id visible and hides its sibling views except the title bar ones.
 * Finally it adds a CookieWebFragment showing url, titled with unable_get_data, into that
 * container.
 */
package com.draberen.bbs.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.draberen.bbs.R;

class ErrorRunnable
    implements Runnable {

  final BaseStatefulFragment owner;
  final int containerId;
  final String url;

  ErrorRunnable(BaseStatefulFragment owner, int containerId, String url) {
    this.owner = owner;
    this.containerId = containerId;
    this.url = url;
  }

  @Override
  public void run() {
    owner.hideProgressFragment();
    // Looks the container up through the activity, so getActivity() must be non-null when this
    // runs; with no such view, nothing more happens.
    View fragmentContainer = owner.getActivity().findViewById(containerId);
    if (fragmentContainer == null) {
      return;
    }
    if (fragmentContainer.getVisibility() != View.VISIBLE) {
      fragmentContainer.setVisibility(View.VISIBLE);
    }
    if (fragmentContainer.getParent() != null) {
      ViewGroup root = (ViewGroup) fragmentContainer.getParent();

      for (int i = 0, length = root.getChildCount(); i < length; i++) {
        View rootChild = root.getChildAt(i);

        // A child keeps its state if it is the container itself or has one of the three title bar
        // ids; every other child is set GONE, leaving only the container and the title bar
        // showing.
        if (rootChild.getId() != containerId
            && rootChild.getId() != R.id.titlebar_rl
            && rootChild.getId() != R.id.toolbar_shadow
            && rootChild.getId() != R.id.title_bar) {

          rootChild.setVisibility(View.GONE);
        }
      }
    }
    try {
      FragmentManager fm = owner.getChildFragmentManager();
      BaseWebFragment webViewFragment = new CookieWebFragment();
      webViewFragment.setUrlAndTitle(url, owner.getString(R.string.unable_get_data));
      FragmentTransaction ft = fm.beginTransaction();
      ft.add(containerId, webViewFragment);
      // commitAllowingStateLoss lets the add go through even after the owner's state is saved. Any
      // exception from the transaction is only printed.
      ft.commitAllowingStateLoss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
