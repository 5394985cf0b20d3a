/*
 * Opens the user center for the author of the ThreadBean it was created with, in a
 * FavoriteListAdapter row.
 */
package com.draberen.bbs.adapter;

import android.view.View;

import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.utils.CommonUtils;

class ThreadAuthorClickListener2 implements View.OnClickListener {
    final FavoriteListAdapter adapter;
    final ThreadBean thread;

    ThreadAuthorClickListener2(FavoriteListAdapter adapter, ThreadBean thread) {
        this.adapter = adapter;
        this.thread = thread;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.openUserCenter(thread.getAuthorid());

    }
}
