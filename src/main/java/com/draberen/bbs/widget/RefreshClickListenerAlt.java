/*
 * Click handler whose only action is to have the post header layout show its type dialog.
 */
package com.draberen.bbs.widget;

import android.view.View;

class RefreshClickListenerAlt implements View.OnClickListener {
    final PostHeaderDynamicLayout layout;

    RefreshClickListenerAlt(PostHeaderDynamicLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.showTypeDialog();
    }
}
