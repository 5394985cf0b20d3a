package com.draberen.bbs.ui;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    private final ItemActionHandler target;

    FooterClickListener(ItemActionHandler target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onFooterClick();
    }
}
