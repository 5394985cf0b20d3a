package com.draberen.bbs.ui;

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
        owner.fragment.listBackground.setVisibility(8);
        owner.fragment.listBackground.setClickable(false);
        owner.fragment.adapter = null;
        owner.fragment.searchResultList.setAdapter(null);
        owner.fragment.searchRefreshLayout.setVisibility(8);
        owner.fragment.searchResultList.setVisibility(8);
        owner.fragment.emptySearchView.setVisibility(8);
        owner.fragment.searchResultList.setEnabled(false);
        owner.fragment.themesSelectLayout.setVisibility(8);
        owner.fragment.themesSelectLayout.setClickable(false);
    }
}
