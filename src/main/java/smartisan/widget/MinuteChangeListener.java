/*
 * Edits the picker's shared currentDate in place, so the date and hour already chosen through the
 * other spinners are kept. The spinner's new value is used directly as the minute.
 */
package smartisan.widget;

import java.util.Calendar;

/**
 * Changes only the minute of the current date, then notifies.
 */
class MinuteChangeListener implements SmartisanNumberPickerEx.ValueChangeListener {
    final SmartisanDateTimePicker picker;

    MinuteChangeListener(SmartisanDateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(SmartisanNumberPickerEx picker, int oldVal, int newVal) {
        this.picker.currentDate.set(Calendar.MINUTE, newVal);
        this.picker.notifyDateChanged();
    }
}
