/*
 * Binds the views of SignDescriptionActivity through the notifier pattern of AndroidAnnotations.
 * During onCreate the listener is registered on this instance's notifier, and each setContentView
 * overload then fires it. onViewChanged looks up the container and title bar and calls initViews,
 * so the parent's setup runs only after a layout is set.
 */
package com.draberen.bbs.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.draberen.bbs.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import smartisan.widget.TitleBar;

public final class SignDescriptionActivity_
        extends SignDescriptionActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier that is fired after every setContentView.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void initDependencies(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return findViewById(viewId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that the static registration in initDependencies
        // attaches to it, then restores the previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds the fields and runs initViews.
        setContentView(R.layout.sign_description_activity);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume the layout holds a FrameLayout and a TitleBar under these ids.
        fragmentContainer = (FrameLayout) hasViews.internalFindViewById(R.id.fragment_container);
        titleBar = (TitleBar) hasViews.internalFindViewById(R.id.title_bar);
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is set first so that the lookups in onViewChanged can find the views. The
        // same order is kept in each overload.
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }
}
