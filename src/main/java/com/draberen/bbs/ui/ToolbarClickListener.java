package com.draberen.bbs.ui;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {
    private final ItemActionHandler target;

    ToolbarClickListener(ItemActionHandler target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onToolbarClick();
    }
}
