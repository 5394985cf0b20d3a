/*
 * Opens the user center for the friend bound to a row, passing the value of the friend's getTid.
 */
package com.draberen.bbs.adapter;

import android.view.View;

import com.draberen.bbs.beans.FriendBean;
import com.draberen.bbs.utils.CommonUtils;

class FriendClickListener implements View.OnClickListener {
    final FriendBean friend;
    final FriendListAdapter owner;

    FriendClickListener(FriendListAdapter owner,
            FriendBean friend) {
        this.owner = owner;
        this.friend = friend;
    }

    @Override public void onClick(View v) {
        CommonUtils.openUserCenter(friend.getTid());
    }
}
