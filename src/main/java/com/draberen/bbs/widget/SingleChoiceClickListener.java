/*
 * Dialog item handler that writes the chosen string into the target text view and dismisses the
 * dialog. When singleChoice is true, it also records the chosen index in the layout's forumInfo
 * and rebuilds the layout's option items from forumInfo's options afterwards.
 */
package com.draberen.bbs.widget;

import android.content.DialogInterface;
import android.widget.TextView;

class SingleChoiceClickListener implements DialogInterface.OnClickListener {
    final PostHeaderDynamicLayout layout;
    final TextView textView;
    final String[] options;
    final boolean singleChoice;

    SingleChoiceClickListener(PostHeaderDynamicLayout layout, TextView textView, String[] options, boolean singleChoice) {
        this.layout = layout;
        this.textView = textView;
        this.options = options;
        this.singleChoice = singleChoice;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        textView.setText(options[which]);
        if (singleChoice) {
            layout.forumInfo.setSingleChoiceItems(which);
            layout.addOptionItems(layout.forumInfo.getOptions());
        }

        dialog.dismiss();
    }
}
