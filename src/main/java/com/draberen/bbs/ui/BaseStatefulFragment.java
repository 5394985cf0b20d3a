/*
 * Base for tab fragments that show a progress overlay in a child container while content loads,
 * plus a retry path back into subclass loading. showProgressFragment adds or reuses a child
 * fragment tagged "base_progress" and hands it a load-again listener bound to this fragment.
 * refreshState, reached from the package through accessRefreshState, shows progress again and
 * calls onRetry, which subclasses override to reload. The hide and error methods post their work
 * to the UI thread, so background loaders can call them.
 */
package com.draberen.bbs.ui;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.URLUtil;

import com.draberen.bbs.R;
import com.draberen.bbs.utils.BbsLog;

public class BaseStatefulFragment extends TabFragment {

	/**
	 * Package-level entry point to the private refreshState, for helper classes in this package.
	 */
	static void accessRefreshState(BaseStatefulFragment fragment) {
		fragment.refreshState();
	}

	private void refreshState() {
		showProgressFragment();
		onRetry();
	}

	protected void hideProgressFragment() {
		Activity activity = getActivity();
		// Skipped when the fragment is detached or the activity is finishing, since there is then
		// no activity to post to or no window to update.
		if (activity != null && !activity.isFinishing()) {
			BbsLog.debugWithTag("BaseFragment", "hideProgressFragment()");
			activity.runOnUiThread(new RemoveProgressRunnable(this));
		}
	}

	protected final void showErrorFragment() {
		Activity activity = getActivity();
		if (activity != null && !activity.isFinishing()) {
			BbsLog.debugWithTag("BaseFragment", "showErrorFragment()");
			activity.runOnUiThread(new HideProgressRunnable(this));
		}
	}

	protected void showProgressFragment() {
		ProgressFragment progressFragment;
		BbsLog.debugWithTag("BaseFragment", "showProgressFragment()");
		FragmentManager fragmentManager = getChildFragmentManager();
		// A progress fragment is reused only while it is visible; a missing or hidden one leads to
		// a fresh add.
		ProgressFragment f = (ProgressFragment) fragmentManager.findFragmentByTag("base_progress");
		if (f == null || !f.isVisible()) {
			progressFragment = ProgressFragmentImpl.newBuilder().build();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.progress_container, progressFragment, "base_progress");
			// Allows the add after state has been saved, where commit() would throw; the add can
			// then be lost on restore.
			transaction.commitAllowingStateLoss();
			progressFragment.setLoadAgainListener(new LoadAgainAdapter(this));
		} else {
			f.setViews(true);
		}
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		Animation ani;
		if (enter) {
			ani = new AlphaAnimation(0.0f, 1.0f);
		} else {
			ani = new AlphaAnimation(1.0f, 0.0f);
		}
		// Entering fades in over 10 ms; leaving has zero duration, so the outgoing fragment
		// disappears at once.
		ani.setDuration(enter ? 10 : 0);
		ani.setFillEnabled(true);
		// Fill-before applies the start alpha before the animation runs; with fill-after off, the
		// alpha is dropped once it ends.
		ani.setFillBefore(true);
		ani.setFillAfter(false);
		return ani;
	}

	protected void loadNetworkUrl(@IdRes @NonNull int textView, @NonNull String url) {
		// Only http or https URLs pass isNetworkUrl; any other string, or a detached fragment,
		// does nothing.
		if (getActivity() != null && URLUtil.isNetworkUrl(url)) {
			getActivity().runOnUiThread(new ErrorRunnable(this, textView, url));
		}
	}

	/**
	 * Hook for subclasses to reload; refreshState calls it right after the progress view is shown
	 * again.
	 */
	protected void onRetry() {
	}
}
