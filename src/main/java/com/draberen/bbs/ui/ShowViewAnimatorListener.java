/*
 * Shows the list background as soon as its animation starts and makes it clickable so it consumes
 * taps. HideViewsRunnable reverses both.
 */
package com.draberen.bbs.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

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
        fragment.listBackground.setVisibility(View.VISIBLE);
        fragment.listBackground.setClickable(true);
    }
}
