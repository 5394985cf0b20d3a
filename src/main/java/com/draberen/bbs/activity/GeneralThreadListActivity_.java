/*
 * Subclass that fills GeneralThreadListActivity's fid and name from intent extras and runs its
 * initViews once a layout is set. onCreate makes its own notifier current while initialize loads
 * extras and registers this activity as a listener. It then runs super.onCreate, restores the
 * previous notifier and sets the layout. Each setContentView overload notifies onViewChanged,
 * which calls initViews and so loads the fragment.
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

public final class GeneralThreadListActivity_ extends GeneralThreadListActivity
    implements HasViews, OnViewChangedListener
{

    public GeneralThreadListActivity_()
    {
        viewChangedNotifier = new OnViewChangedNotifier();
    }

    private void initialize(Bundle bundle)
    {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void loadExtras()
    {
        // Without extras, or without a given key, fid stays 0 and name stays null, and the
        // fragment is built with those values.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("extra_fid"))
                fid = bundle.getInt("extra_fid");
            if(bundle.containsKey("extra_name"))
                name = bundle.getString("extra_name");
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The previous notifier is kept so it can be put back after super.onCreate.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        setContentView(R.layout.general_thread_list_activity);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        initViews();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Each content change re-runs initViews, so loadContent builds and swaps in a new fragment
        // every time.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        // A new intent refreshes fid and name, but the fragment is rebuilt only when the content
        // view changes again.
        super.setIntent(intent);
        loadExtras();
    }

    private final OnViewChangedNotifier viewChangedNotifier;
}
