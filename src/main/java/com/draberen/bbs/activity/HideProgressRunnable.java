/*
 * Runnable that hides the progress views of the fragment tagged progress, keeping the fragment
 * attached. It does nothing when that fragment is missing or not visible.
 */
package com.draberen.bbs.activity;

import com.draberen.bbs.ui.ProgressFragment;

class HideProgressRunnable
    implements Runnable
{

    HideProgressRunnable(ProgressActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        ProgressFragment progressfragment = (ProgressFragment)activity.getSupportFragmentManager().findFragmentByTag("progress");
        if(progressfragment != null && progressfragment.isVisible())
            progressfragment.setViews(false);
    }

    final ProgressActivity activity;
}
