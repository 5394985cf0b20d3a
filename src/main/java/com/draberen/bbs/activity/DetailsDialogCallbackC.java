/*
 * Page-picker dialog listener: cancelling only dismisses the dialog, while picking a value
 * dismisses it and then passes that value to forbidPostReply.
 */
package com.draberen.bbs.activity;

import com.draberen.bbs.widget.SelectPageDialog;

class DetailsDialogCallbackC implements SelectPageDialog.SelectPageListener {

    final DetailsActivity activity;
    final SelectPageDialog dialog;

    DetailsDialogCallbackC(DetailsActivity activity, SelectPageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onValueSelected(int newVal, String time) {
        dialog.dismiss();
        // The picker's time string is dropped; forbidPostReply gets only the integer value.
        activity.forbidPostReply(newVal);
    }

}
