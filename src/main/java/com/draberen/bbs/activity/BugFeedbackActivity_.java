/*
 * Extends BugFeedbackActivity with AndroidAnnotations wiring. onCreate copies intent extras into
 * the parent's fields and registers the activity with its own view notifier. Each setContentView
 * variant then fires that notifier, so onViewsReady runs once the views exist. setIntent reads the
 * extras again from the new intent.
 */
package com.draberen.bbs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.draberen.bbs.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BugFeedbackActivity_ extends BugFeedbackActivity implements HasViews, OnViewChangedListener {

    /**
     * This per-instance notifier only hears about this activity because onCreate installs it as
     * the current notifier before registration.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void initInjections(Bundle savedInstanceState) {
        injectExtras();
        // Registers with whichever notifier is current, which onCreate has just swapped to this
        // instance's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        return;
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each field is only overwritten when its key is present, so a missing extra keeps the
            // parent's default.
            if (extras_.containsKey("title_name")) {
                titleName = extras_.getString("title_name");
            }
            if (extras_.containsKey("title_data_json")) {
                titleDataJson = extras_.getString("title_data_json");
            }
            if (extras_.containsKey("from_fid")) {
                fromFid = extras_.getString("from_fid");
            }
        }
        return;
    }

    @Override
    public<T extends View >T internalFindViewById(int viewId) {
        // Unchecked cast: a wrong T shows up as a ClassCastException at the caller.
        return ((T)findViewById(viewId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets injection and super.onCreate, so registrations made in that
        // window attach to this activity's notifier only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout ends in notifyViewChanged, which reaches onViewChanged and then
        // onViewsReady.
        setContentView(R.layout.activity_bug_feedback);
        return;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        onViewsReady();
        return;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
        return;
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the parent's fields follow the new intent.
        injectExtras();
        return;
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
        return;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
        return;
    }
}
