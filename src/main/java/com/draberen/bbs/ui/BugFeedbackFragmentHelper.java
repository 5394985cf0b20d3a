/*
 * Supplies arguments and views to BugFeedbackFragment, which reads neither by itself. onCreate
 * swaps in this instance's notifier, registers the fragment on it and copies the arguments into
 * the fields. onCreateView keeps the root view, and onViewCreated fires the notifier, whose
 * callback looks up the three views and only then calls refreshState. onDestroyView clears the
 * root and the views, so later lookups return null. Instances come from the builder, whose
 * argument keys match the ones parsed here.
 */
package com.draberen.bbs.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draberen.bbs.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import smartisan.widget.TitleBar;

public final class BugFeedbackFragmentHelper extends BugFeedbackFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Must run while viewChangedNotifier_ is the current notifier, since registration goes to
     * whichever notifier is current at that moment.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        parseArguments();
    }

    public static BugFeedbackFragmentBuilder newBuilder() {
        return new BugFeedbackFragmentBuilder();
    }

    /**
     * Only keys that are present are copied, so a missing argument leaves its field null.
     */
    private void parseArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("mName")) {
                mName = args.getString("mName");
            }

            if (args.containsKey("mFromFid")) {
                mFromFid = args.getString("mFromFid");
            }

            if (args.containsKey("mForumBeanJson")) {
                mForumBeanJson = args.getString("mForumBeanJson");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView has cleared the root.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so only this fragment's
        // registration lands on its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view is used when it supplies one; otherwise the layout is inflated
        // here.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bug_feedback, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the views lets them be released and makes internalFindViewById return null
        // until the view is created again.
        rootView = null;
        titleBar2 = null;
        resultList = null;
        refreshLayout = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs from onViewCreated, so refreshState always sees bound views.
        titleBar2 = (TitleBar) hasViews.internalFindViewById(R.id.title_bar);
        resultList = (ListView) hasViews.internalFindViewById(R.id.list_result);
        refreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.smart_refresh_layout);
        refreshState();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds the views and calls refreshState.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * 带参数构建 BugFeedbackFragment
     */
    public static class BugFeedbackFragmentBuilder extends FragmentBuilder<BugFeedbackFragmentBuilder, BugFeedbackFragment> {

        /**
         * Each setter stores its value under the key that parseArguments reads back.
         */
        public BugFeedbackFragmentBuilder setName(String name) {
            args.putString("mName", name);
            return this;
        }

        public BugFeedbackFragmentBuilder setFromFid(String mFromFid) {
            args.putString("mFromFid", mFromFid);
            return this;
        }

        public BugFeedbackFragmentBuilder setForumBeanJson(String mForumBeanJson) {
            args.putString("mForumBeanJson", mForumBeanJson);
            return this;
        }

        /**
         * Builds the subclass rather than BugFeedbackFragment, so argument parsing and view
         * binding take place.
         */
        @Override
        public BugFeedbackFragment build() {
            BugFeedbackFragmentHelper fragment_ = new BugFeedbackFragmentHelper();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
