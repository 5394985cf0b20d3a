/*
 * Rebuilds the selected date when the day, month or year spinner changes, then applies it through
 * updateDate, refreshes the spinners and notifies date listeners, in that order.
 */
package smartisan.widget;

import java.util.Calendar;

class DatePickerValueListener implements SmartisanNumberPicker.OnValueChangedListener {

    final SmartisanDatePicker datePicker;

    DatePickerValueListener(SmartisanDatePicker datePicker) {
        this.datePicker = datePicker;
    }

    @Override
    public void onValueChange(SmartisanNumberPicker picker, int oldVal, int newVal) {
        // Starting from the current date means only the changed spinner's field differs; a picker
        // that is none of the three throws.
        datePicker.selectedCalendar.setTimeInMillis(datePicker.currentCalendar.getTimeInMillis());
        if (picker == datePicker.dayPicker) {
            datePicker.selectedCalendar.set(Calendar.DAY_OF_MONTH, newVal);
        } else if (picker == datePicker.monthPicker) {
            datePicker.selectedCalendar.set(Calendar.MONTH, newVal);
            // Setting day 1 keeps the lenient calendar from rolling over, so 31 January moved to
            // February stays in February.
            datePicker.selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
        } else if (picker == datePicker.yearPicker) {
            datePicker.selectedCalendar.set(Calendar.YEAR, newVal);
            datePicker.selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            throw new IllegalArgumentException();
        }
        // The day spinner's value is kept unless the new month is shorter: day 31 in a 30-day
        // month becomes day 1.
        int day = datePicker.dayPicker.getValue();
        datePicker.updateDate(datePicker.selectedCalendar.get(Calendar.YEAR),
                datePicker.selectedCalendar.get(Calendar.MONTH),
                day > datePicker.selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                       ? 1 : day);
        datePicker.updateSpinners();
        datePicker.notifyDateChanged();
    }
}
