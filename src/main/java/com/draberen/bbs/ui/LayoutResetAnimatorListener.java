package com.draberen.bbs.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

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
        // When the animation ends, the content is reset to MATCH_PARENT (-1) both ways. The view
        // hiding is posted rather than done inline.
        fragment.mainContentLayout.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-1, -1));
        fragment.runOnUi(new HideViewsRunnable(this));
    }
}
