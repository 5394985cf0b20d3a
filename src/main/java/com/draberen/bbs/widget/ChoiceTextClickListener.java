/*
 * Dialog item handler that copies the chosen option string into the layout's typeContentView and
 * then dismisses the dialog. The which index reads straight from options, so the array must match
 * the items the dialog lists.
 */
package com.draberen.bbs.widget;

import android.content.DialogInterface;

class ChoiceTextClickListener implements DialogInterface.OnClickListener {
    final PostHeaderDynamicLayout layout;
    final String[] options;

    ChoiceTextClickListener(PostHeaderDynamicLayout layout, String[] options) {
        this.layout = layout;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        layout.typeContentView.setText(options[which]);
        dialog.dismiss();
    }
}
