/*
 * Handles a tap on a focus-image page by reading the item at the captured position from the owning
 * fragment's list and acting on its link type. Type 1 opens the details screen for the item's
 * thread id. Type 2 opens its URL with a VIEW intent. Type 3 opens its package-name string as a
 * URI, but only when some activity can resolve that intent. An empty value, an unresolvable intent
 * or any other type shows a failure toast.
 */
package com.draberen.bbs.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.draberen.bbs.R;
import com.draberen.bbs.activity.DetailsActivity_;
import com.draberen.bbs.beans.FocusImageBean;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.MessageUtils;

class FocusImageClickListener implements View.OnClickListener {
    final int position;

    final HotListFragment.FocusImagePagerAdapter owner;

    FocusImageClickListener(HotListFragment.FocusImagePagerAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FocusImageBean focusItem = this.owner.fragment.focusImages.get(this.position);
        int linktype = focusItem.getLinkType();
        if (linktype == 1) {
            DetailsActivity_.intentBuilder(this.owner.fragment.focusPager.getContext()).tid(focusItem.getThreadId()).start();
        } else if (linktype == 2) {
            String url = focusItem.getUrl();
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent it = new Intent("android.intent.action.VIEW", uri);
                this.owner.fragment.startActivity(it);
            } else {
                MessageUtils.showResToast(R.string.open_focus_imageurl_failed);
            }
        } else if (linktype == 3) {
            String packageName = focusItem.getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                // The package-name field is parsed directly as a URI string rather than passed to
                // a package lookup.
                Uri uri = Uri.parse(packageName);
                Intent it = new Intent("android.intent.action.VIEW", uri);
                if (CommonUtils.isIntentResolvable(this.owner.fragment.getActivity(), it)) {
                    this.owner.fragment.startActivity(it);
                } else {
                    MessageUtils.showResToast(R.string.open_focus_imageurl_failed);
                }
            } else {
                MessageUtils.showResToast(R.string.open_focus_imageurl_failed);
            }
        } else {
            MessageUtils.showResToast(R.string.open_focus_imageurl_failed);
        }
        // This runs after every branch, failures included, so each tap is tracked whether or not
        // anything opened.
        this.owner.trackFocusClick(focusItem);
    }
}
