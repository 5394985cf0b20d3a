package com.draberen.bbs.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowViewAnimatorListener extends AnimatorListenerAdapter
{

    final BaseListFragment fragment;

    ShowViewAnimatorListener(BaseListFragment basetlistfragment)
    {
        fragment = basetlistfragment;
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
        fragment.listBackground.setVisibility(0);
        fragment.listBackground.setClickable(true);
    }
}
