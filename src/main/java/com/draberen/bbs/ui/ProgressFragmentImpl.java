/*
 * Concrete ProgressFragment that performs the view binding and click wiring its annotations call
 * for. onCreate installs a private notifier around the parent's onCreate and registers this
 * fragment with it. onViewCreated fires that notifier, and onViewChanged then looks up the four
 * views under the root from onCreateView, connects the retry text to onLoadAgainClick and calls
 * refreshState. onDestroyView clears every bound view. Instances come from
 * ProgressFragmentBuilder.
 */
package com.draberen.bbs.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberen.bbs.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProgressFragmentImpl extends ProgressFragment
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
  /**
   * Root from onCreateView; internalFindViewById returns null while it is null.
   */
  private View contentView;

  private void registerNotifier(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public static ProgressFragmentBuilder newBuilder() {
    return new ProgressFragmentBuilder();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return contentView == null ? null : (T) contentView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The private notifier is active only during the parent's onCreate, so the registration below
    // goes into it; the prior notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    registerNotifier(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    this.contentView = super.onCreateView(inflater, container, savedInstanceState);
    // The parent's view is used if it returns one; otherwise progress_fragment is inflated without
    // attaching to the container.
    if (contentView == null) {
      contentView = inflater.inflate(R.layout.progress_fragment, container, false);
    }
    return contentView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView = null;
	// Clearing these after teardown keeps the destroyed view tree from being held, and makes
	// lookups return null.
	rootView = null;
	contentLayout = null;
	invalidNetworkLayout = null;
	invalidNetworkText = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
	rootView = hasViews.internalFindViewById(R.id.progress_fragment_root);
	contentLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.progress_content_rl);
	invalidNetworkLayout = (LinearLayout) hasViews.internalFindViewById(R.id.refresh_invalid_network_ll);
	invalidNetworkText = (TextView) hasViews.internalFindViewById(R.id.refresh_invalid_network_tv);
    // The click is wired only when the text view exists in the layout; refreshState still runs
    // either way.
    if (invalidNetworkText != null) {
      invalidNetworkText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ProgressFragmentImpl.this.onLoadAgainClick();
        }
      });
    }
    // refreshState dereferences the bound layouts, so it runs only after they are assigned above.
    refreshState();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    notifier.notifyViewChanged(this);
  }

  public static class ProgressFragmentBuilder
      extends FragmentBuilder<ProgressFragmentBuilder, ProgressFragment> {

    @Override
    public ProgressFragment build() {
      // Always builds the Impl subclass, since that is where the binding lives; the builder's
      // arguments are attached unchanged.
      ProgressFragmentImpl fragment_ = new ProgressFragmentImpl();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
