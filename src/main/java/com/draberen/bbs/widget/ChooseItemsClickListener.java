/*
 * Click handler that asks the post header layout to show its options dialog for one text view,
 * with the stored title and items. It always passes true as the last argument, unlike
 * OptionClickListener, which passes false.
 */
package com.draberen.bbs.widget;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

class ChooseItemsClickListener implements View.OnClickListener {
    final PostHeaderDynamicLayout layout;
    final TextView textView;
    final String title;
    final ArrayList items;

    ChooseItemsClickListener(PostHeaderDynamicLayout layout, TextView textView, String title, ArrayList items) {
        this.layout = layout;
        this.textView = textView;
        this.title = title;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        layout.showOptionsDialog(textView, title, items, true);
    }
}
