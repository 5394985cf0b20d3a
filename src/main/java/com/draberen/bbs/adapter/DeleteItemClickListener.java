package com.draberen.bbs.adapter;

import android.view.View;

class DeleteItemClickListener implements View.OnClickListener {
    final ReportPicAdapter adapter;

    DeleteItemClickListener(final ReportPicAdapter adapter) {
        this.adapter = adapter;
    }

    // The view's tag holds the index of the item to delete
    @Override
    public void onClick(final View view) {
        // The int cast selects remove(int index) rather than remove(Object). The tag must be an
        // Integer within the list's range.
        this.adapter.fileList.remove((int) view.getTag());
        this.adapter.notifyDataSetChanged();
    }
}
