/*
 * Generated wiring for UserExperienceActivity. init_ registers the view listener and reads the
 * dialog flag before super.onCreate. setContentView then notifies onViewChanged, which binds the
 * three views and runs initViews. Because the extras are read before the layout is set, initViews
 * sees the final isFromDialog value.
 */
package com.draberen.bbs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draberen.bbs.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import smartisan.widget.TitleBar;

/**
 * Subclass that reads the IS_FROM_DIALOG extra and binds the title bar and layouts, then runs
 * initViews once content is set.
 */
public final class UserExperienceActivity_
    extends UserExperienceActivity
    implements HasViews, OnViewChangedListener
{

    public UserExperienceActivity_() {
        viewChangedNotifier = new OnViewChangedNotifier();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Routes init_'s listener registration into this instance's notifier, then restores the
        // previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout is what triggers onViewChanged and, through it, initViews.
        setContentView(R.layout.user_experience_activity);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.title_bar));
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.user_experience_content_ll));
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.user_experience_rl));
        // initViews runs only after all three fields are bound, since it uses each of them.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent re-reads the flag, but the layout that initViews already built is
        // not rebuilt.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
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

    private void readIntentExtras() {
        // With no extras, or with no IS_FROM_DIALOG key, isFromDialog keeps its current value,
        // which is false for a fresh instance.
        Bundle exras = getIntent().getExtras();
        if (exras == null) {
            return;
        } else {
            if (exras.containsKey("smartisan.intent.extra.IS_FROM_DIALOG")) {
                isFromDialog = exras.getBoolean("smartisan.intent.extra.IS_FROM_DIALOG");
            }
            return;
        }
    }

    private final OnViewChangedNotifier viewChangedNotifier;
}
