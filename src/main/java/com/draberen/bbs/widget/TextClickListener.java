/*
 * Dialog button handler that sets the layout's typeContentView to a fixed text chosen at
 * construction. The which argument is ignored, and the dialog is not dismissed here.
 */
package com.draberen.bbs.widget;

import android.content.DialogInterface;

class TextClickListener implements DialogInterface.OnClickListener {
    final PostHeaderDynamicLayout layout;
    final String text;

    TextClickListener(PostHeaderDynamicLayout layout, String text) {
        this.layout = layout;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        layout.typeContentView.setText(text);
    }
}
