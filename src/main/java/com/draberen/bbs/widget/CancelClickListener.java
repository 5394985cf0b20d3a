/*
 * Cancel-button handler for SelectPageDialog that forwards the click to the dialog's listener's
 * onCancel, and does nothing when no listener has been set.
 */
package com.draberen.bbs.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final SelectPageDialog dialog;

    CancelClickListener(SelectPageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
    }
}
