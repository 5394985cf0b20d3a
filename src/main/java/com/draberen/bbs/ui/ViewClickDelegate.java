package com.draberen.bbs.ui;

import android.view.View;

/**
 * Forwards every click, with the clicked view, to listener.handleClick.
 */
class ViewClickDelegate implements View.OnClickListener {
    final ItemActionHandler listener;

    ViewClickDelegate(ItemActionHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.handleClick(view);
    }
}
