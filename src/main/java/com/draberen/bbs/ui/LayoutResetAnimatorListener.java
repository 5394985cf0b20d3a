package com.draberen.bbs.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

class LayoutResetAnimatorListener extends AnimatorListenerAdapter
{

    final BaseListFragment fragment;

    LayoutResetAnimatorListener(BaseListFragment basetlistfragment)
    {
        fragment = basetlistfragment;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        // When the animation ends, the content is reset to MATCH_PARENT both ways. The view
        // hiding is posted rather than done inline.
        fragment.mainContentLayout.setLayoutParams(new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fragment.runOnUi(new HideViewsRunnable(this));
    }
}
