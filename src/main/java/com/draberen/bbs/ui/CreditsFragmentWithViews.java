/*
 * Concrete fragment that wires up CreditsFragment's annotated view and argument at runtime.
 * onCreate installs this instance's notifier, registers with it, reads the credits count from the
 * arguments, and then restores the previous notifier. onCreateView inflates the credits layout
 * when the superclass returns no view. onViewCreated fires the notifier, which calls onViewChanged
 * to look up the view and call refreshState. The nested builder stores the count under the same
 * argument key that restoreArguments reads.
 */
package com.draberen.bbs.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draberen.bbs.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import smartisan.widget.ListContentItemText;

public final class CreditsFragmentWithViews extends CreditsFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    
    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in initAnnotations land on this instance's notifier; the
        // previous notifier is put back only after super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.usercenter_credits_layout, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // References are cleared so the torn-down view hierarchy is not kept alive until the view
        // is created again.
        this.rootView = null;
        this.creditsNumView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.creditsNumView = (ListContentItemText) hasViews.internalFindViewById(R.id.usercenter_credits_num);
        refreshState();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.notifier.notifyViewChanged(this);
    }

    public static CreditsFragmentBuilder newBuilder() {
        return new CreditsFragmentBuilder();
    }
    
    private void restoreArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Without the key, creditsNum keeps its field default of 0.
            if (args_.containsKey("mCreditsNum")) {
                this.creditsNum = args_.getInt("mCreditsNum");
            }
        }
    }

    public static class CreditsFragmentBuilder extends FragmentBuilder<CreditsFragmentBuilder, CreditsFragment> {
        public CreditsFragmentBuilder setCreditsNum(int creditsNum) {
            args.putInt("mCreditsNum", creditsNum);
            return this;
        }
        
        @Override
        public CreditsFragment build() {
            // The builder always creates the view-binding subclass, so the returned fragment gets
            // its view and argument injected.
            CreditsFragment fragment_ = new CreditsFragmentWithViews();
            fragment_.setArguments(args);
            return fragment_;
        }
        
    }
}
