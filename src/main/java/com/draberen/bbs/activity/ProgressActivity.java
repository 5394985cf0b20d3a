/*
 * Base screen that places a progress fragment in fragment_container on creation and leaves the
 * loading itself to subclasses through loadContent. Subclasses call hideProgressFragment or
 * showErrorState when loading ends; both post to the UI thread, so background threads may call
 * them. The fragment gets this activity as its LoadAgainListener, which leads to onLoadAgain.
 */
package com.draberen.bbs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.draberen.bbs.R;
import com.draberen.bbs.ui.ProgressFragment;
import com.draberen.bbs.ui.ProgressFragmentImpl;

/**
 * 在开始执行逻辑前显示progress
 */
public abstract class ProgressActivity extends BaseActivity implements
        ProgressFragment.LoadAgainListener {
    /**
     * Retry puts the progress view back and starts the flow again through the subclass's
     * loadContent.
     */
    @Override
    public void onLoadAgain() {
        showProgressFragment();
        loadContent();
    }

    protected final void hideProgressFragment() {
        runOnUiThread(new RemoveProgressRunnable(this));
    }

    protected final void showErrorState() {
        runOnUiThread(new HideProgressRunnable(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showProgressFragment();
    }

    protected final void showProgressFragment() {
        ProgressFragment progressFragment = (ProgressFragment) getSupportFragmentManager().findFragmentByTag("progress");
        // A visible fragment already tagged "progress" is reused and switched back to its progress
        // views; otherwise a new one replaces whatever is in the container.
        if (progressFragment != null && progressFragment.isVisible()) {
            progressFragment.setViews(true);
        } else {
            progressFragment = ProgressFragmentImpl.newBuilder().build();
            progressFragment.setLoadAgainListener(this);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, progressFragment, "progress");
            // commitAllowingStateLoss does not throw once state has been saved, at the cost that
            // the change may be lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    abstract protected void loadContent();
}
