/*
 * Deletes the entry at position from the fragment's thread list when the attached animation ends,
 * then notifies the adapter.
 */
package com.draberen.bbs.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FavoriteRemoveAnimatorListener extends AnimatorListenerAdapter
{

    final ThreadListFragment2 fragment;
    final int position;

    FavoriteRemoveAnimatorListener(ThreadListFragment2 threadlistfragment2, int i)
    {
        fragment = threadlistfragment2;
        position = i;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        // position is fixed at construction, so it must still index the same entry when the
        // animation ends.
        fragment.threadBeans.remove(position);
        fragment.adapter.notifyDataSetChanged();
    }
}
