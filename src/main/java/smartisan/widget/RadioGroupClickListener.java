/*
 * Reports a click to the radio group's callback with the fixed position this listener was created
 * with. With no callback, the click is ignored.
 */
package smartisan.widget;

import android.view.View;

class RadioGroupClickListener implements View.OnClickListener {
    final int position;
    final SmartisanRadioGroup radioGroup;

    RadioGroupClickListener(SmartisanRadioGroup smartisanRadioGroup, int i) {
        this.radioGroup = smartisanRadioGroup;
        this.position = i;
    }

    public void onClick(View view) {
        if (this.radioGroup.callback != null) {
            this.radioGroup.callback.onRadioChecked(this.position);
        }
    }
}
