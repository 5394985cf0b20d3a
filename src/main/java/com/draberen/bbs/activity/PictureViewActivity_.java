/*
 * Fills currentIndex and imageUrlsExtra from the intent, binds the views of picture_view_layout
 * and attaches share and save click listeners, all before initViews runs. onCreate reads the
 * extras through init_ and then sets the layout; the resulting view-change notice reaches
 * onViewChanged, which binds the fields and starts initViews.
 */
package com.draberen.bbs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.widget.PicViewPager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PictureViewActivity_
        extends PictureViewActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the static registration in init_ land on this instance's notifier; the
        // previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.picture_view_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before the layout is set, so initViews already sees currentIndex and
        // imageUrlsExtra.
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // setIntent refreshes the extra fields but does not rerun initViews, so the pager keeps
        // the images it was built with.
        readExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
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
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title_content));
        viewPager = ((PicViewPager) hasViews.internalFindViewById(R.id.pic_view_pager));
        shareButton = ((ImageView) hasViews.internalFindViewById(R.id.share_btn));
        saveButton = ((ImageView) hasViews.internalFindViewById(R.id.save_btn));
        bottomBar = ((RelativeLayout) hasViews.internalFindViewById(R.id.bottom_bar));
        // A view missing from the layout simply gets no listener instead of causing a failure.
        View view_saveButton = shareButton;
        if (view_saveButton != null) {
            view_saveButton.setOnClickListener(new ShareClickListener(this));
        }
        view_saveButton = saveButton;
        if (view_saveButton != null) {
            view_saveButton.setOnClickListener(new SaveClickListener(this));
        }
        // Runs last, because initViews uses titleView and viewPager.
        initViews();
    }

    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // A key absent from the extras leaves its field at the current value, which is 0 or null
        // on the first read.
        if (extras_!= null) {
            if (extras_.containsKey("currentIndex")) {
                currentIndex = extras_.getInt("currentIndex");
            }
            if (extras_.containsKey("imgeUrls")) {
                imageUrlsExtra = extras_.getString("imgeUrls");
            }
        }
    }

}
