/*
 * Hosts a thread-list fragment for one forum, identified by the fid and name extras. Once views
 * are bound, initViews calls loadContent, which builds the fragment from those two values and
 * swaps it into the fragment container. Back presses go to that fragment before the default
 * handling.
 */
package com.draberen.bbs.activity;

import com.draberen.bbs.R;
import com.draberen.bbs.ui.GeneralThreadListFragment;
import com.draberen.bbs.ui.GeneralThreadListFragment2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.general_thread_list_activity)
public class GeneralThreadListActivity extends ProgressActivity
{

    public GeneralThreadListActivity()
    {
    }

    public int getFid()
    {
        return fid;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public void onBackPressed()
    {
        boolean handled = false;
        if(threadListFragment != null)
        {
            // The fragment gets the back press only while attached. Default back runs when there
            // is no fragment, it is detached, or handleBack returns false.
            boolean detached = threadListFragment.isDetached();
            handled = false;
            if(!detached)
            {
                boolean consumed = threadListFragment.handleBack();
                handled = false;
                if(consumed)
                    handled = true;
            }
        }
        if(!handled)
            super.onBackPressed();
    }

    @Override
    protected void loadContent()
    {
        GeneralThreadListFragment2.GeneralThreadListFragmentBuilder builder = GeneralThreadListFragment2.newBuilder();
        builder.setCurrentFid(fid);
        builder.setName(name);
        threadListFragment = builder.build();
        // commitAllowingStateLoss lets the replace go through even after state is saved, at the
        // risk of the change being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, threadListFragment).commitAllowingStateLoss();
    }

    @AfterViews
    void initViews()
    {
        loadContent();
    }

    /**
     * These extra keys are the ones GeneralThreadListActivity_.loadExtras reads from the intent.
     */
    @Extra("extra_fid")
    int fid;
    @Extra("extra_name")
    String name;
    private GeneralThreadListFragment threadListFragment;
}
