/*
 * Dialog button handler that sets a given text view to a fixed text chosen at construction. The
 * which argument and the stored layout are not used, and the dialog is not dismissed here.
 */
package com.draberen.bbs.widget;

import android.content.DialogInterface;
import android.widget.TextView;

class TextSetClickListener implements DialogInterface.OnClickListener {
    final PostHeaderDynamicLayout layout;
    final TextView textView;
    final String text;

    TextSetClickListener(PostHeaderDynamicLayout layout, TextView textView, String text) {
        this.layout = layout;
        this.textView = textView;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        textView.setText(text);
    }
}
