/*
 * One-shot layout listener. It records the image container's measured width as the thumbnail width
 * for the whole adapter, unregisters itself, and then loads thumbnails for the thread it was
 * created with.
 */
package com.draberen.bbs.adapter;

import android.view.View;

import com.draberen.bbs.beans.ThreadBean;

class PicLayoutListener implements View.OnLayoutChangeListener {
    final PicListAdapter adapter;
    final PicListAdapter.PicViewHolder holder;
    final ThreadBean thread;


    PicLayoutListener(PicListAdapter adapter, PicListAdapter.PicViewHolder holder, ThreadBean thread) {
        this.adapter = adapter;
        this.holder = holder;
        this.thread = thread;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // thumbWidth is shared by all rows, so once it is set, later rows load their thumbnails at
        // once without waiting for layout.
        adapter.thumbWidth = holder.imageContainer.getMeasuredWidth();
        holder.imageContainer.removeOnLayoutChangeListener(this);
        adapter.loadThumbnails(holder, thread);
    }
}
