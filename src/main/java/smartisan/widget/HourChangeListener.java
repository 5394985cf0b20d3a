package smartisan.widget;

import java.util.Calendar;

/**
 * Changes only the hour of day of the current date, then notifies.
 */
class HourChangeListener implements SmartisanNumberPickerEx.ValueChangeListener {
    final SmartisanDateTimePicker picker;

    HourChangeListener(SmartisanDateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(SmartisanNumberPickerEx picker, int oldVal, int newVal) {
        this.picker.currentDate.set(Calendar.HOUR_OF_DAY, newVal);
        this.picker.notifyDateChanged();
    }
}
