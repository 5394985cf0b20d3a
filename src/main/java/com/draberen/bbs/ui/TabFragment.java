/*
 * Base Fragment for tabs that sets up a TitleBar using getTabTitle. It can optionally add a post
 * button that calls MainActivity's startPost.
 */
package com.draberen.bbs.ui;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.draberen.bbs.R;
import com.draberen.bbs.activity.MainActivity;
import com.draberen.bbs.utils.CommonUtils;

import smartisan.widget.TitleBar;

public class TabFragment extends Fragment {

    ImageView actionButton;
    TitleBar titleBar;

    public void setupTitleBar(TitleBar titleBar, boolean hasActionButton) {
        this.titleBar = titleBar;
        // The title comes from getTabTitle, which subclasses override; the base version returns
        // null.
        CommonUtils.setupTitleBar(titleBar, getTabTitle());
        if (hasActionButton) {
            actionButton = titleBar.addRightImageView(R.drawable.bbs_titlebar_post_btn_icon_selector);
            titleBar.setIconScaleTouch(actionButton);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against a click arriving after the fragment has left its activity.
                    // Otherwise the host is cast to MainActivity, so it must be one.
                    if (getActivity() == null) {
                        return;
                    }
                    ((MainActivity) getActivity()).startPost();
                }
            });
            // The button is created hidden and appears only once actionButton is made visible.
            actionButton.setVisibility(View.GONE);
        }
    }

    public void refreshTitleBar() {
        // Does nothing before setupTitleBar has stored a title bar.
        if (null != titleBar) {
            CommonUtils.setupTitleBar(titleBar, getTabTitle());
        }
    }

    public String getTabTitle() {
        return null;
    }

    /**
     * A return value of 0 stands for no icon resource; subclasses override it.
     */
    public int getTabIconRes() {
        return 0;
    }

}
