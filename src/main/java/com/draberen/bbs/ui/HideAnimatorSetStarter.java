/*
 * Runnable that starts a given AnimatorSet, so the start can be queued instead of run inline.
 */
package com.draberen.bbs.ui;

import android.animation.AnimatorSet;

class HideAnimatorSetStarter
    implements Runnable
{

    final BaseListFragment fragment;
    final AnimatorSet animatorSet;

    HideAnimatorSetStarter(BaseListFragment basetlistfragment, AnimatorSet animatorset)
    {
        fragment = basetlistfragment;
        animatorSet = animatorset;
    }

    @Override
    public void run()
    {
        animatorSet.start();
    }
}
