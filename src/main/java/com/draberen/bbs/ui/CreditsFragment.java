/*
 * Shows a credits count, supplied as a fragment argument, as the subtitle of a single list item
 * once the views are bound.
 */
package com.draberen.bbs.ui;

import com.draberen.bbs.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import smartisan.widget.ListContentItemText;

@EFragment(R.layout.usercenter_credits_layout)
public class CreditsFragment extends BaseStatefulFragment {
    @ViewById(R.id.usercenter_credits_num)
    ListContentItemText creditsNumView;
    @FragmentArg
    int creditsNum;

    @AfterViews
    void refreshState() {
        // String.valueOf turns the int into its decimal text, so a count of 120 shows as "120".
        this.creditsNumView.setSubtitle(String.valueOf(this.creditsNum));
    }

}
