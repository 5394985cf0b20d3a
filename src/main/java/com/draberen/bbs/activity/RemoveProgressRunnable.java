/*
 * Runnable that removes the fragment tagged progress rather than hiding it, and does nothing when
 * no such fragment exists. commitAllowingStateLoss lets the removal go through after state is
 * saved.
 */
package com.draberen.bbs.activity;

import com.draberen.bbs.ui.ProgressFragment;

class RemoveProgressRunnable
    implements Runnable
{

    RemoveProgressRunnable(ProgressActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        ProgressFragment progressfragment = (ProgressFragment)activity.getSupportFragmentManager().findFragmentByTag("progress");
        if(progressfragment != null)
            activity.getSupportFragmentManager().beginTransaction().remove(progressfragment).commitAllowingStateLoss();
    }

    final ProgressActivity activity;
}
