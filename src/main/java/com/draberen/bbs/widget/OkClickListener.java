/*
 * OK-button handler for SelectPageDialog that reports the picker's current value and its displayed
 * label to the dialog's listener, when one is set.
 */
package com.draberen.bbs.widget;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    final SelectPageDialog dialog;

    OkClickListener(SelectPageDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            int value = dialog.numberPicker.getValue();
            // Displayed values are indexed from zero while picker values start at the minimum, so
            // with a minimum of 1 and a value of 3 the label is read at index 2. The picker must
            // have displayed values set.
            int position = value - dialog.numberPicker.getMinValue();
            dialog.listener.onValueSelected(value, dialog.numberPicker.getDisplayedValues()[position]);
        }
    }
}
