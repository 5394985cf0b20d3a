/*
 * Click handler that GeneralListAdapter sets on each row's avatar; it opens the user center for
 * the author id of the thread bound to that row.
 */
package com.draberen.bbs.adapter;

import android.view.View;

import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.utils.CommonUtils;

class GeneralAuthorClickListener implements View.OnClickListener {

    final GeneralListAdapter adapter;
    final ThreadBean thread;


    GeneralAuthorClickListener(GeneralListAdapter adapter, ThreadBean thread) {
        this.adapter = adapter;
        this.thread = thread;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openUserCenter(thread.getAuthorid());
    }
}
