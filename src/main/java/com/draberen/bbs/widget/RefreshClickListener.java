/*
 * Click handler whose only action is to have the post header layout show its type dialog.
 */
package com.draberen.bbs.widget;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final PostHeaderDynamicLayout layout;

    RefreshClickListener(PostHeaderDynamicLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.showTypeDialog();
    }
}
