/*
 * Makes every way of setting the content view report to a per-instance OnViewChangedNotifier, with
 * the activity itself registered as a listener that answers by calling setupFragment. onCreate
 * installs that notifier, registers, runs the superclass onCreate, restores the previous notifier
 * and only then sets the other_user_center layout.
 */
package com.draberen.bbs.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.draberen.bbs.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that wires the other_user_center layout and runs setupFragment once the content view is
 * set.
 */
public final class OtherUserCenterActivity_
        extends OtherUserCenterActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener is static and adds to whichever notifier is current, so
        // init_ must run after this swap and before the previous notifier is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which calls onViewChanged and then
        // setupFragment.
        setContentView(R.layout.other_user_center);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Each setContentView overload notifies after the super call, so setupFragment also runs
        // when a View is set directly and the new views are already in place.
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: T is taken from the caller, so a wrong type fails with
        // ClassCastException where the result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupFragment();
    }

}
