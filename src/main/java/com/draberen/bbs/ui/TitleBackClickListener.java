package com.draberen.bbs.ui;

import android.view.View;

/**
 * The title bar's back button closes the host activity.
 */
class TitleBackClickListener implements View.OnClickListener {

    final GeneralThreadListFragment fragment;

    TitleBackClickListener(GeneralThreadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
