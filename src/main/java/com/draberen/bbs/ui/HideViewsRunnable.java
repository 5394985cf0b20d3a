/*
 * Hides a BaseListFragment's list background, search views and theme selector.
 * LayoutResetAnimatorListener queues it through runOnUi once its animation ends.
 */
package com.draberen.bbs.ui;

import android.view.View;

class HideViewsRunnable
    implements Runnable
{

    final LayoutResetAnimatorListener owner;

    HideViewsRunnable(LayoutResetAnimatorListener layoutresetanimatorlistener)
    {
        owner = layoutresetanimatorlistener;
    }

    @Override
    public void run()
    {
        owner.fragment.listBackground.setVisibility(View.GONE);
        // Making the background unclickable undoes ShowViewAnimatorListener, so the background
        // stops consuming touches.
        owner.fragment.listBackground.setClickable(false);
        // Both the fragment's adapter and the list's adapter are cleared, so no old results stay
        // attached while hidden.
        owner.fragment.adapter = null;
        owner.fragment.searchResultList.setAdapter(null);
        owner.fragment.searchRefreshLayout.setVisibility(View.GONE);
        owner.fragment.searchResultList.setVisibility(View.GONE);
        owner.fragment.emptySearchView.setVisibility(View.GONE);
        // The result list is also disabled so it takes no input while gone.
        owner.fragment.searchResultList.setEnabled(false);
        owner.fragment.themesSelectLayout.setVisibility(View.GONE);
        owner.fragment.themesSelectLayout.setClickable(false);
    }
}
