/*
 * Avatar click handler for ThreadListAdapter rows; it opens the user center for the author id of
 * the thread it was created with.
 */
package com.draberen.bbs.adapter;

import android.view.View;

import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.utils.CommonUtils;

class ThreadAuthorClickListener implements View.OnClickListener {

    final ThreadListAdapter adapter;
    final ThreadBean thread;


    ThreadAuthorClickListener(ThreadListAdapter adapter, ThreadBean thread) {
        this.adapter = adapter;
        this.thread = thread;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openUserCenter(thread.getAuthorid());
    }
}
